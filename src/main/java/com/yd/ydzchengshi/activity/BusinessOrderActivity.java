package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** A business's orders. Its contents lie outside this part of the app. */
public class BusinessOrderActivity extends Activity {
}

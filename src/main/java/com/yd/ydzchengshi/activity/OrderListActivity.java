package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** The order list. Its contents lie outside this part of the app. */
public class OrderListActivity extends Activity {
}

package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** The shopping cart. Its contents lie outside this part of the app. */
public class ShoppingCarActivity extends Activity {
}

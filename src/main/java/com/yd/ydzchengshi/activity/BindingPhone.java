package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** Binds a phone number to the account. Its contents lie outside this part of the app. */
public class BindingPhone extends Activity {
}

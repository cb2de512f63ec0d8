package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** Changes the password. Its contents lie outside this part of the app. */
public class UpdatePasswordActivity extends Activity {
}

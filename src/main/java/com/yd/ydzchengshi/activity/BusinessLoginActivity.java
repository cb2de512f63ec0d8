package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** Business account sign-in. Its contents lie outside this part of the app. */
public class BusinessLoginActivity extends Activity {
}

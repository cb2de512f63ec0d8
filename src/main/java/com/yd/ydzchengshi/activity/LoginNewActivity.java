package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** Sign-in, from a screen that needs a user. Its contents lie outside this part of the app. */
public class LoginNewActivity extends Activity {
}

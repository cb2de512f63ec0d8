package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** Sign-in. Its contents lie outside this part of the app. */
public class LandActivity extends Activity {
}

package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** Personal settings. Its contents lie outside this part of the app. */
public class MySetPersonalityActivity extends Activity {
}

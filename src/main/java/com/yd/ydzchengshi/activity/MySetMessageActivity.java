package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** Message settings. Its contents lie outside this part of the app. */
public class MySetMessageActivity extends Activity {
}

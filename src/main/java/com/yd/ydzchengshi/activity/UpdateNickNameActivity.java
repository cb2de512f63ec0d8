package com.yd.ydzchengshi.activity;

import android.app.Activity;

/** Edits the profile. Its contents lie outside this part of the app. */
public class UpdateNickNameActivity extends Activity {
}

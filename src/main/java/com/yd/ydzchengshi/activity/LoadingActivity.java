package com.yd.ydzchengshi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yd.ydzchengshi.model.YidongApplication;

/**
 * The launcher: shows nothing of its own and goes to the index.
 */
public class LoadingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIndex(this);
	}

	/** Opens the index with its tab lit, in place of activity. */
	public static void getIndex(Activity activity) {
		// Tab 0 belongs to the index; it is set before the start so the new screen lights it.
		YidongApplication.App.which = 0;
		activity.startActivity(new Intent(activity, LocalIndex.class));
		// Finishing drops the launcher, so Back from the index does not return to it.
		activity.finish();
	}
}

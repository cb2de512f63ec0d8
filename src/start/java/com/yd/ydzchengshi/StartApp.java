package com.yd.ydzchengshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.yd.ydzchengshi.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: launches LoadingActivity under Robolectric and prints the screen it
 * lands on with its tab labels. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// LoadingActivity only hands over to the next screen. That screen is rebuilt from the
		// intent it started, so the intent's extras carry over.
		Intent next = shadowOf(loading).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		StringBuilder tabs = new StringBuilder();
		// These are the five bottom-tab labels. Each id must be a TextView on the landing screen,
		// or the cast or getText fails.
		for (int id : new int[] { R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4 }) {
			tabs.append(" | ").append(((TextView) screen.findViewById(id)).getText());
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName() + tabs);
	}
}

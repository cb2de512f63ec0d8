/*
 * Checks, under Robolectric, that the FAQ screen opened with the application's news categories
 * shows its category bar and adds itself to the application's activity list, and that a one-entry
 * list hides the bar; faq builds the launch intent that FaqTest also uses.
 */
package com.yd.ydzchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.yd.ydzchengshi.activity.FAQActivity;
import com.yd.ydzchengshi.beans.CustomerNavigationBean;
import com.yd.ydzchengshi.model.YidongApplication;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static Intent faq(ArrayList<CustomerNavigationBean> categories) {
		return new Intent().putExtra("name", "常见问题").putExtra("data", categories);
	}

	@Test
	public void screenShowsTheSettingsCategoryBarAndIsTracked() throws Exception {
		YidongApplication app = YidongApplication.App;
		assertEquals("合肥市-", app.getRegion());
		FAQActivity faq = Screens.open(FAQActivity.class, faq(app.getNews()));
		assertEquals(View.VISIBLE, faq.findViewById(R.id.lr).getVisibility());
		assertTrue(app.activities.contains(faq));

		// The sublist is copied into an ArrayList because a subList view is not Serializable and
		// could not travel as the data extra.
		ArrayList<CustomerNavigationBean> one = new ArrayList<CustomerNavigationBean>(app.getNews().subList(0, 1));
		FAQActivity single = Screens.open(FAQActivity.class, faq(one));
		assertEquals(View.GONE, single.findViewById(R.id.lr).getVisibility());
	}
}

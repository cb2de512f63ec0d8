/*
 * Drives the five-tab bottom bar of the index screen under Robolectric: each tap must start that
 * tab's screen, store the tab in the application's which field and light just that tab on the
 * opened screen. MENUS, ICONS, TEXTS, ON and OFF are all indexed by tab number, so they must keep
 * the same order. tap only peeks at the started intent, leaving it for Screens.next to consume and
 * open. The last two tests cover how the region and the signed-in accounts change tabs 1, 2 and 4.
 */
package com.yd.ydzchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydzchengshi.activity.BusinessCenterActivity;
import com.yd.ydzchengshi.activity.BusinessLoginActivity;
import com.yd.ydzchengshi.activity.ClassifyIndexActivity;
import com.yd.ydzchengshi.activity.CommdiyIndexActivity;
import com.yd.ydzchengshi.activity.CommunityActivity;
import com.yd.ydzchengshi.activity.Lindex19Activity;
import com.yd.ydzchengshi.activity.LoadingActivity;
import com.yd.ydzchengshi.activity.LocalIndex;
import com.yd.ydzchengshi.activity.PersonalCenterActivity;
import com.yd.ydzchengshi.activity.YellowCenterActivity;
import com.yd.ydzchengshi.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomTabTest {
	static final int[] MENUS = { R.id.menu0, R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4 };
	static final int[] ICONS = { R.id.icon0, R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4 };
	static final int[] TEXTS = { R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4 };
	static final int[] ON = { R.drawable.local_on, R.drawable.icon_commonlyused_on, R.drawable.icon_found_on,
			R.drawable.icon_categories_on, R.drawable.icon_my_on };
	static final int[] OFF = { R.drawable.local__off, R.drawable.icon_commonlyused_off, R.drawable.icon_found_off,
			R.drawable.icon_categories_off, R.drawable.icon_my_off };

	/**
	 * Checks every tab: the lit one must show its ON drawable and the button_on colour, each other
	 * one its OFF drawable and button_off; for tab 2 the icons read off, off, on, off, off.
	 */
	static void assertLit(Activity screen, int tab) {
		for (int i = 0; i < 5; i++) {
			ImageView icon = (ImageView) screen.findViewById(ICONS[i]);
			assertEquals(i == tab ? ON[i] : OFF[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			int colour = screen.getResources().getColor(i == tab ? R.color.button_on : R.color.button_off);
			assertEquals(colour, ((TextView) screen.findViewById(TEXTS[i])).getCurrentTextColor());
		}
	}

	static Intent tap(Activity host, int tab) {
		host.findViewById(MENUS[tab]).performClick();
		return shadowOf(host).peekNextStartedActivity();
	}

	@Test
	public void eachTabOpensItsScreenWithItsTabLit() throws Exception {
		// The loading screen starts the index, which comes up with tab 0 lit and the default
		// region's labels.
		LocalIndex index = Screens.next(Screens.open(LoadingActivity.class));
		assertLit(index, 0);
		assertEquals("常用", ((TextView) index.findViewById(R.id.text0)).getText());
		assertEquals("社区", ((TextView) index.findViewById(R.id.text2)).getText());
		Class<?>[] screens = { LocalIndex.class, Lindex19Activity.class, CommunityActivity.class,
				ClassifyIndexActivity.class, PersonalCenterActivity.class };
		// A fresh host per tab keeps one tap's started intent and finishing state out of the next;
		// each of these five taps also finishes its host.
		for (int tab = 4; tab >= 0; tab--) {
			LocalIndex host = Screens.open(LocalIndex.class);
			Intent intent = tap(host, tab);
			assertEquals(screens[tab].getName(), intent.getComponent().getClassName());
			assertEquals(tab, YidongApplication.App.which);
			assertTrue(host.isFinishing());
			assertLit(Screens.next(host), tab);
		}
		// Tab 3 carries its own title under name and the news categories under data.
		Intent classify = tap(Screens.open(LocalIndex.class), 3);
		assertEquals("分类", classify.getStringExtra("name"));
		assertEquals(YidongApplication.App.getNews(), classify.getSerializableExtra("data"));
	}

	@Test
	public void regionGetsTheShopAndBusinessTabs() throws Exception {
		// This region turns tabs 1 and 2 into the shop and merchant entries; Robolectric builds a
		// new application for each test, so the region does not leak into other tests.
		YidongApplication.App.setRegion("阜阳市-");
		LocalIndex host = Screens.open(LocalIndex.class);
		assertEquals("商城", ((TextView) host.findViewById(R.id.text1)).getText());
		assertEquals("商家", ((TextView) host.findViewById(R.id.text2)).getText());
		Intent shop = tap(host, 1);
		assertEquals(CommdiyIndexActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("商城", shop.getStringExtra("name"));
		assertEquals("", shop.getStringExtra("brandid"));
		assertEquals(YidongApplication.App.getMallNavigations(), shop.getSerializableExtra("data"));
		// Unlike the default tabs, the shop tab leaves the host open.
		assertFalse(host.isFinishing());
		assertLit(Screens.next(host), 1);

		// Tab 2 opens the business login until a business account is set, and the business centre
		// after.
		assertEquals(BusinessLoginActivity.class.getName(), tap(host, 2).getComponent().getClassName());
		YidongApplication.App.setBsBean(Screens.user("b1", ""));
		assertEquals(BusinessCenterActivity.class.getName(), tap(host, 2).getComponent().getClassName());
		assertFalse(host.isFinishing());
	}

	@Test
	public void myTabPicksUserThenBusinessThenYellowPages() throws Exception {
		LocalIndex host = Screens.open(LocalIndex.class);
		// With no account, tab 4 opens the personal centre; adding a yellow-pages account, then a
		// business account, then a signed-in user changes the target each time, so the user
		// outranks the business account, which outranks the yellow-pages one.
		assertEquals(PersonalCenterActivity.class.getName(), tap(host, 4).getComponent().getClassName());
		YidongApplication.App.setYellowBean(Screens.user("y1", ""));
		assertEquals(YellowCenterActivity.class.getName(), tap(host, 4).getComponent().getClassName());
		YidongApplication.App.setBsBean(Screens.user("b1", ""));
		assertEquals(BusinessCenterActivity.class.getName(), tap(host, 4).getComponent().getClassName());
		Screens.signIn("u1", "13800138000");
		Intent mine = tap(host, 4);
		assertEquals(PersonalCenterActivity.class.getName(), mine.getComponent().getClassName());
		assertEquals("我的", mine.getStringExtra("name"));
		assertEquals(YidongApplication.App.getInvas(), mine.getSerializableExtra("data"));
	}
}

/*
 * Tests the profile and settings screens: the profile fields and the editors they open, logging
 * out with and without a uid, and the order screen's cart. tap opens the started screen through
 * Screens.next, which consumes its intent so the following tap sees a fresh one.
 * signedInQqAndWechat signs in two share platforms so a test can see whether logging out also
 * signs them out.
 */
package com.yd.ydzchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.yd.ydzchengshi.activity.ExitAndCancellation;
import com.yd.ydzchengshi.activity.LandActivity;
import com.yd.ydzchengshi.activity.MyOrderActivity;
import com.yd.ydzchengshi.activity.MyPersonalActivity;
import com.yd.ydzchengshi.activity.MySetMessageActivity;
import com.yd.ydzchengshi.activity.MySetPersonalityActivity;
import com.yd.ydzchengshi.activity.OrderListActivity;
import com.yd.ydzchengshi.activity.PersonalCenterActivity;
import com.yd.ydzchengshi.activity.ShoppingCarActivity;
import com.yd.ydzchengshi.activity.UpdateNickNameActivity;
import com.yd.ydzchengshi.activity.UpdatePasswordActivity;
import com.yd.ydzchengshi.beans.UserBean;
import com.yd.ydzchengshi.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/** Taps view id of from and opens the screen it starts, which must be of class cls. */
	static Intent tap(Activity from, int id, Class<?> cls) throws Exception {
		from.findViewById(id).performClick();
		// Peeked first so the class can be checked before Screens.next takes the same intent off
		// the queue.
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		Screens.next(from);
		return intent;
	}

	static Platform[] signedInQqAndWechat(Activity screen) {
		Platform[] platforms = { ShareSDK.getPlatform(screen, "QQ"), ShareSDK.getPlatform(screen, "Wechat") };
		for (Platform platform : platforms) {
			platform.signIn();
		}
		return platforms;
	}

	@Test
	public void profileShowsTheUserAndOpensItsEditors() throws Exception {
		Screens.signIn("u1", "13800138000");
		MyPersonalActivity profile = Screens.open(MyPersonalActivity.class);
		// The phone shows in name_tv, and name, gender and address come from the user Screens.user
		// builds.
		assertEquals("13800138000", Screens.text(profile, R.id.name_tv));
		assertEquals("张伟", Screens.text(profile, R.id.nickname));
		assertEquals("男", Screens.text(profile, R.id.sex));
		assertEquals("合肥市长江路1号", Screens.text(profile, R.id.location));
		View face = profile.findViewById(R.id.icon_top);
		// That user's face is empty, so the default portrait drawable is used as background.
		assertEquals(R.drawable.head_portrait, shadowOf(face.getBackground()).getCreatedFromResId());
		tap(profile, R.id.modify, UpdateNickNameActivity.class);
		tap(profile, R.id.password_rl, UpdatePasswordActivity.class);
	}

	@Test
	public void logoutWithoutUidRemovesTheSignIns() throws Exception {
		Screens.signIn("u1", "13800138000");
		// An empty uid makes logout also sign out both platforms, besides clearing the current
		// user.
		YidongApplication.App.setUid("");
		MyPersonalActivity profile = Screens.open(MyPersonalActivity.class);
		Platform[] platforms = signedInQqAndWechat(profile);
		tap(profile, R.id.checkou, PersonalCenterActivity.class);
		assertNull(YidongApplication.App.getCurrentBean());
		assertFalse(platforms[0].isValid());
		assertFalse(platforms[1].isValid());
	}

	@Test
	public void profileAndLogoutTakeAUserWithNoPhoneOrUid() throws Exception {
		// Gson reads this lenient JSON into a user with no phone and no uid; the phone field then
		// shows empty and logout still signs out both platforms.
		YidongApplication.App.setCurrentBean(new Gson().fromJson("{uid:'u2',truename:'张伟'}", UserBean.class));
		YidongApplication.App.setUid(null);
		MyPersonalActivity profile = Screens.open(MyPersonalActivity.class);
		assertEquals("", Screens.text(profile, R.id.name_tv));
		Platform[] platforms = signedInQqAndWechat(profile);
		tap(profile, R.id.checkou, PersonalCenterActivity.class);
		assertNull(YidongApplication.App.getCurrentBean());
		assertFalse(platforms[0].isValid() || platforms[1].isValid());
	}

	@Test
	public void exitWithUidKeepsTheSignIns() throws Exception {
		Screens.signIn("u1", "13800138000");
		ExitAndCancellation settings = Screens.open(ExitAndCancellation.class);
		Platform[] platforms = signedInQqAndWechat(settings);
		// Exit with a uid set clears the current user but leaves both platform sign-ins valid, and
		// closes the settings screen.
		tap(settings, R.id.exit, PersonalCenterActivity.class);
		assertNull(YidongApplication.App.getCurrentBean());
		assertTrue(platforms[0].isValid() && platforms[1].isValid());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void settingsRowsOpenAndSwitchAccountSignsInAgain() throws Exception {
		Screens.signIn("u1", "13800138000");
		ExitAndCancellation settings = Screens.open(ExitAndCancellation.class);
		tap(settings, R.id.personal_rl, MyPersonalActivity.class);
		tap(settings, R.id.message_rl, MySetMessageActivity.class);
		tap(settings, R.id.personality_rl, MySetPersonalityActivity.class);
		// Switching account opens the login screen with the settings screen as the place to return
		// to after sign-in.
		Intent land = tap(settings, R.id.cancellation, LandActivity.class);
		assertEquals(ExitAndCancellation.class.getName(), land.getStringExtra("login_success_activity"));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void cartGetsANewKeyEachTap() throws Exception {
		MyOrderActivity orders = Screens.open(MyOrderActivity.class, new Intent().putExtra("titleName", "我的订单"));
		assertEquals("我的订单", Screens.text(orders, R.id.head_title));
		assertEquals("购物车", Screens.text(orders, R.id.cart_tv));
		assertEquals("订单列表", Screens.text(orders, R.id.off_tv));
		// The order screen reuses the share rows' ids: wechat_ll opens the cart, short_message the
		// order list, and wechatmon is hidden.
		assertEquals(View.GONE, orders.findViewById(R.id.wechatmon).getVisibility());
		String first = tap(orders, R.id.wechat_ll, ShoppingCarActivity.class).getStringExtra("cartkey");
		String second = tap(orders, R.id.wechat_ll, ShoppingCarActivity.class).getStringExtra("cartkey");
		// Each cart tap gets a new cart key, so two taps must differ; the order list opens on
		// state 0.
		assertNotEquals(first, second);
		assertEquals("0", tap(orders, R.id.short_message, OrderListActivity.class).getStringExtra("state"));
	}
}

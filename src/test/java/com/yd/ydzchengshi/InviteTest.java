/*
 * Tests the invitation screens against the app server Screens starts: the share screen with the
 * signed-in user's link and QR code, the list of invited users, and the entry screen that sends
 * users without a usable phone to phone binding. invite signs in and waits until the reply has put
 * the link on screen; started consumes the next started intent and gives its class name. Every
 * test sets the user itself before opening a screen.
 */
package com.yd.ydzchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.yd.ydzchengshi.activity.BindingPhone;
import com.yd.ydzchengshi.activity.LandActivity;
import com.yd.ydzchengshi.activity.MyInvite1Activity;
import com.yd.ydzchengshi.activity.MyInviteActivity;
import com.yd.ydzchengshi.activity.MyOfflineActivity;
import com.yd.ydzchengshi.activity.PersonalCenterActivity;
import com.yd.ydzchengshi.model.YidongApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
	/**
	 * The expected link names u1 as inviter, the uid that invite signs in with.
	 */
	static final String LINK = "http://127.0.0.1:8765/register?inviter=u1";

	@Before
	public void setUp() throws Exception {
		Screens.serverUp();
	}

	static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	static MyInvite1Activity invite() throws Exception {
		Screens.signIn("u1", "13800138000");
		final MyInvite1Activity invite = Screens.open(MyInvite1Activity.class);
		// The link comes from a server reply, so the looper is run until it is shown.
		Screens.waitFor(() -> LINK.equals(Screens.text(invite, R.id.route)));
		return invite;
	}

	@Test
	public void inviteShowsTheLinkAndItsQrCode() throws Exception {
		final ImageView qr = (ImageView) invite().findViewById(R.id.qr_code);
		Screens.waitFor(() -> qr.getDrawable() != null);
		// The QR image appears after the link, so it is waited for too; its intrinsic width is
		// 200.
		assertEquals(200, qr.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void linkIsSharedOnThePickedPlatformAndTheResultToasted() throws Exception {
		MyInvite1Activity invite = invite();
		int[] rows = { R.id.wechat_ll, R.id.wechatmon, R.id.short_message };
		String[] platforms = { "Wechat", "WechatMoments", "ShortMessage" };
		// Each share row posts the fixed prompt followed by the link as text, and the link as URL,
		// to its own platform, in the order of rows and platforms.
		for (int i = 0; i < 3; i++) {
			invite.findViewById(rows[i]).performClick();
			Platform platform = ShareSDK.getPlatform(invite, platforms[i]);
			assertEquals("快来注册拿红包吧" + LINK, platform.lastShared.text);
			assertEquals(LINK, platform.lastShared.url);
		}
		Platform sms = ShareSDK.getPlatform(invite, "ShortMessage");
		// Share errors and cancels are reported by toast, waited for in case the callbacks post
		// them to the main looper.
		invite.onError(sms, Platform.ACTION_SHARE, new Exception("no network"));
		Screens.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
		invite.onCancel(sms, Platform.ACTION_SHARE);
		Screens.waitFor(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void invitedUsersAreListedWithTheirTotals() throws Exception {
		Screens.signIn("u1", "13800138000");
		final MyOfflineActivity offline = Screens.open(MyOfflineActivity.class);
		final ListView list = (ListView) offline.findViewById(R.id.mListView);
		// This user has two invited users; the header shows that count and the integral total from
		// the same reply.
		Screens.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("2", Screens.text(offline, R.id.number));
		assertEquals("15", Screens.text(offline, R.id.integral));
		assertTrue(((TextView) list.getAdapter().getView(0, null, list)).getText().toString().startsWith("赵强"));
		offline.findViewById(R.id.invitation).performClick();
		assertEquals(MyInviteActivity.class.getName(), started(offline));
	}

	@Test
	public void noInvitedUsersShowsTheDefaultTextAndNoUserMustSignIn() throws Exception {
		Screens.signIn("u2", "13800138002");
		final MyOfflineActivity offline = Screens.open(MyOfflineActivity.class);
		// With none invited, the default text replaces the list and the count reads 0.
		Screens.waitFor(() -> offline.findViewById(R.id.default_tv).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, offline.findViewById(R.id.mListView).getVisibility());
		assertEquals("0", Screens.text(offline, R.id.number));

		// Without a current user, the invite button asks to sign in and starts the login screen,
		// naming the personal centre as where to go after sign-in.
		YidongApplication.App.setCurrentBean(null);
		offline.findViewById(R.id.invitation).performClick();
		assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
		Intent land = shadowOf(offline).getNextStartedActivity();
		assertEquals(LandActivity.class.getName(), land.getComponent().getClassName());
		assertEquals(PersonalCenterActivity.class.getName(), land.getStringExtra("login_success_activity"));
	}

	@Test
	public void phoneMissingOrInvalidLeadsToBindingPhone() throws Exception {
		// An empty phone and a five-digit one both count as unusable: the phone field stays empty
		// and the invite button goes to phone binding.
		for (String phone : new String[] { "", "12345" }) {
			Screens.signIn("u1", phone);
			MyInviteActivity invite = Screens.open(MyInviteActivity.class);
			assertEquals("", Screens.text(invite, R.id.tel));
			invite.findViewById(R.id.bt_invite).performClick();
			assertEquals(BindingPhone.class.getName(), started(invite));
		}
		// The share screen checks the phone too, toasting a bind-phone request instead of sharing.
		Screens.signIn("u1", "");
		MyInvite1Activity share = Screens.open(MyInvite1Activity.class);
		share.findViewById(R.id.wechat_ll).performClick();
		assertEquals("请首先绑定手机号码", ShadowToast.getTextOfLatestToast());
		assertEquals(BindingPhone.class.getName(), started(share));

		// A well-formed phone is shown and lets the button open the share screen.
		Screens.signIn("u1", "13800138000");
		MyInviteActivity invite = Screens.open(MyInviteActivity.class);
		assertEquals("13800138000", Screens.text(invite, R.id.tel));
		invite.findViewById(R.id.bt_invite).performClick();
		assertEquals(MyInvite1Activity.class.getName(), started(invite));
	}
}

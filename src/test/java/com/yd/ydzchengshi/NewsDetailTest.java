/*
 * Tests the news article screen against the app server Screens starts: text and comments, sharing,
 * writing a comment, favourites, reading offline and an unknown id. open passes the article id, a
 * page title and the news categories; loaded then runs the main looper until the reply's title
 * shows. comments flattens the comment rows into name:content; pairs so a test can find one
 * comment by substring.
 */
package com.yd.ydzchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;

import com.yd.ydzchengshi.activity.LoginNewActivity;
import com.yd.ydzchengshi.activity.NewsDetailActivity;
import com.yd.ydzchengshi.activity.YellowDetailsCommentActivity;
import com.yd.ydzchengshi.beans.NewsDetailBean;
import com.yd.ydzchengshi.model.YidongApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
	@Before
	public void setUp() throws Exception {
		Screens.serverUp();
	}

	static NewsDetailActivity open(String id) {
		Intent intent = new Intent().putExtra("id", id).putExtra("title", "本地新闻")
				.putExtra("data", YidongApplication.App.getNews());
		return Screens.open(NewsDetailActivity.class, intent);
	}

	/** Opens article id and waits until its comments reply has filled it in. */
	static NewsDetailActivity loaded(String id, final String title) throws Exception {
		final NewsDetailActivity news = open(id);
		// title_sub stays empty until a reply fills it, as the unknown-id test shows, so the title
		// marks the load as done.
		Screens.waitFor(() -> title.equals(Screens.text(news, R.id.title_sub)));
		return news;
	}

	static String comments(Activity news) {
		// Each child is one comment row with name and content views; two rows give, for example,
		// a:x;b:y;.
		LinearLayout lay = (LinearLayout) news.findViewById(R.id.comment_lay);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < lay.getChildCount(); i++) {
			View row = lay.getChildAt(i);
			all.append(((TextView) row.findViewById(R.id.name)).getText()).append(':')
					.append(((TextView) row.findViewById(R.id.content)).getText()).append(';');
		}
		return all.toString();
	}

	@Test
	public void articleShowsWithItsCommentsAndShares() throws Exception {
		final NewsDetailActivity news = loaded("101", "市图书馆延长开放时间");
		assertEquals("本地新闻", Screens.text(news, R.id.head_title));
		// The head title is the one from the intent, while the time, body and comments come from
		// the reply.
		assertEquals("2026-12-01 09:30", Screens.text(news, R.id.time));
		WebView content = (WebView) news.findViewById(R.id.content_tv);
		// The body goes into the WebView with its HTML markup kept, so the bold tags are still
		// present.
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<b>市图书馆</b>"));
		assertTrue(comments(news).contains("王芳:太好了，下班也能去看书。;"));
		assertTrue(comments(news).contains("李明:周末也延长吗？;"));
		assertEquals(View.VISIBLE, news.findViewById(R.id.pic).getVisibility());
		// The picture view is shown at once but its image is set later, so it is waited for.
		Screens.waitFor(() -> news.findViewById(R.id.pic).getBackground() != null);

		news.findViewById(R.id.share_ll).performClick();
		// The dialog's first item shares to the first platform with the article title, summary
		// text and image URL.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShareParams shared = ShareSDK.getPlatform(news, "Wechat").lastShared;
		assertEquals("市图书馆延长开放时间", shared.title);
		assertEquals("自下月起，市图书馆每天开放至晚上九点。", shared.text);
		assertEquals("http://127.0.0.1:8765/files/news.png", shared.imageUrl);

		final NewsDetailActivity link = open("102");
		final WebView page = (WebView) link.findViewById(R.id.wb_webview);
		// An article whose reply is a link is loaded as a page in wb_webview, which is made
		// visible while the text body is hidden.
		Screens.waitFor(() -> page.getVisibility() == View.VISIBLE);
		assertEquals("http://127.0.0.1:8765/files/page.html", shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, link.findViewById(R.id.content_tv).getVisibility());
	}

	@Test
	public void postedCommentReturnsAndIsReloaded() throws Exception {
		Screens.signIn("u1", "13800138000");
		final NewsDetailActivity news = loaded("103", "周末天气");
		news.findViewById(R.id.content_e).performClick();
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals("103", intent.getStringExtra("id"));
		// The comment box starts the comment screen with the article id and sate 5; an empty send
		// only toasts, a filled one finishes with RESULT_OK.
		assertEquals("5", intent.getStringExtra("sate"));
		final YellowDetailsCommentActivity write = Screens.open(YellowDetailsCommentActivity.class, intent);
		write.findViewById(R.id.send).performClick();
		assertEquals("请输入要评论的内容!", ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.content_e)).setText("出门记得带伞");
		write.findViewById(R.id.send).performClick();
		Screens.waitFor(() -> write.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

		// Handing RESULT_OK back makes the article reload, and the new comment appears under the
		// signed-in user's name.
		shadowOf(news).receiveResult(intent, Activity.RESULT_OK, null);
		Screens.waitFor(() -> comments(news).contains("张伟:出门记得带伞;"));
	}

	@Test
	public void favouriteIsAddedOnceAndNeedsAUser() throws Exception {
		Screens.signIn("u7", "13800138007");
		NewsDetailActivity news = loaded("101", "市图书馆延长开放时间");
		news.findViewById(R.id.collect_ll).performClick();
		// The first tap adds the favourite and a second reports it as already added, each by
		// toast.
		Screens.waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		news.findViewById(R.id.collect_ll).performClick();
		Screens.waitFor(() -> "已经收藏过了哦~".equals(ShadowToast.getTextOfLatestToast()));

		// Without a current user the tap toasts the need to sign in, starts the login screen with
		// this screen, its title and the article as the place to return to, and finishes the
		// article.
		YidongApplication.App.setCurrentBean(null);
		news.findViewById(R.id.collect_ll).performClick();
		assertEquals(news.getString(R.string.store_need_login_label), ShadowToast.getTextOfLatestToast());
		Intent login = shadowOf(news).getNextStartedActivity();
		assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(NewsDetailActivity.class.getName(), login.getStringExtra("login_success_activity"));
		assertEquals("本地新闻", login.getStringExtra("name"));
		assertEquals("101", ((NewsDetailBean) login.getSerializableExtra("newsList")).getId_N());
		assertTrue(news.isFinishing());
	}

	@Test
	public void offlineShowsTheCachedArticle() throws Exception {
		// Both articles are loaded online first; with no active network and the server stopped,
		// article 101 is then shown from what the earlier load kept.
		loaded("101", "市图书馆延长开放时间");
		loaded("103", "周末天气");
		ConnectivityManager cm = (ConnectivityManager) YidongApplication.App.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Screens.serverDown();
		try {
			NewsDetailActivity news = loaded("101", "市图书馆延长开放时间");
			assertEquals("2026-12-01 09:30", Screens.text(news, R.id.time));
			WebView content = (WebView) news.findViewById(R.id.content_tv);
			assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<b>市图书馆</b>"));
			assertTrue(comments(news).contains("王芳:太好了，下班也能去看书。;"));
		} finally {
			// The server is held in a static field of Screens, so it is restarted even when an
			// assertion fails, keeping it up for later tests.
			Screens.serverUp();
		}
	}

	@Test
	public void unknownArticleSaysNoData() throws Exception {
		NewsDetailActivity news = open("999");
		// An unknown id gives the no-data toast and leaves the title empty.
		Screens.waitFor(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", Screens.text(news, R.id.title_sub));
	}
}

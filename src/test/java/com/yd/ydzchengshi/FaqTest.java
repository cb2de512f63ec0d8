/*
 * Tests the FAQ list and its answer screen against the app server that Screens starts before each
 * test. loaded runs the main looper until the server reply has filled the list with the expected
 * row count, and cell builds one category grid cell so its colour and click can be checked. A
 * category tap restarts the FAQ screen on that category.
 */
package com.yd.ydzchengshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.ydzchengshi.activity.DsbActivity;
import com.yd.ydzchengshi.activity.FAQActivity;
import com.yd.ydzchengshi.activity.LocalIndex;
import com.yd.ydzchengshi.beans.CustomerNavigationBean;
import com.yd.ydzchengshi.model.YidongApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {
	@Before
	public void setUp() throws Exception {
		Screens.serverUp();
	}

	static FAQActivity loaded(Intent intent, final int rows) throws Exception {
		final FAQActivity faq = Screens.open(FAQActivity.class, intent);
		// Rows arrive with the server reply, so the count is polled rather than asserted once.
		Screens.waitFor(() -> ((ListView) faq.findViewById(R.id.listview)).getAdapter().getCount() == rows);
		return faq;
	}

	static TextView cell(FAQActivity faq, int i) {
		GridView gd = (GridView) faq.findViewById(R.id.gd);
		// A null convertView makes the adapter build a fresh cell with the colour and click
		// behaviour it gives that position.
		return (TextView) gd.getAdapter().getView(i, null, gd);
	}

	@Test
	public void questionOpensWithItsAnswerAndBackGoesToTheIndex() throws Exception {
		FAQActivity faq = loaded(AppTest.faq(YidongApplication.App.getNews()), 10);
		int on = faq.getResources().getColor(R.color.button_on);
		// With no category chosen in the intent, the first cell takes the button_on colour and the
		// second does not.
		assertEquals(on, cell(faq, 0).getCurrentTextColor());
		assertFalse(on == cell(faq, 1).getCurrentTextColor());
		ListView list = (ListView) faq.findViewById(R.id.listview);
		// The row is clicked on its own, outside the list, so this relies on the row's own click
		// listener; the answer screen then shows the question, the answer and the list's title.
		list.getAdapter().getView(0, null, list).performClick();
		DsbActivity dsb = Screens.next(faq);
		assertEquals("常见问题", ((TextView) dsb.findViewById(R.id.head_title)).getText());
		assertEquals("如何办理居住证？", ((TextView) dsb.findViewById(R.id.question)).getText());
		assertEquals("携带身份证到社区服务中心办理。", ((TextView) dsb.findViewById(R.id.answer)).getText());
		dsb.findViewById(R.id.back).performClick();
		assertTrue(dsb.isFinishing());

		faq.findViewById(R.id.back).performClick();
		// Back on the FAQ list starts the index screen as well as finishing.
		assertEquals(LocalIndex.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
		assertTrue(faq.isFinishing());
	}

	@Test
	public void categoryTapReopensTheListOnIt() throws Exception {
		FAQActivity faq = loaded(AppTest.faq(YidongApplication.App.getNews()), 10);
		cell(faq, 1).performClick();
		// A category tap finishes this screen and starts a new one with that category under
		// currentNavigaiton; that category's reply has two rows and lights cell 1.
		assertTrue(faq.isFinishing());
		Intent intent = shadowOf(faq).getNextStartedActivity();
		assertEquals("常见问题", intent.getStringExtra("name"));
		assertEquals("2", ((CustomerNavigationBean) intent.getSerializableExtra("currentNavigaiton")).getId_N());
		FAQActivity second = loaded(intent, 2);
		assertEquals(faq.getResources().getColor(R.color.button_on), cell(second, 1).getCurrentTextColor());

		cell(second, 2).performClick();
		Screens.open(FAQActivity.class, shadowOf(second).getNextStartedActivity());
		// The third category has no entries, so the reopened screen only shows the no-data toast.
		Screens.waitFor(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void backKeyAsksBeforeExitingAndCancelStays() {
		Intent intent = new Intent().putExtra("name", "常见问题").putExtra("q", "问").putExtra("a", "答");
		DsbActivity dsb = Screens.open(DsbActivity.class, intent);
		dsb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dsb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Idling runs whatever the key handling posted before the dialog is read; the negative
		// button must close it and leave the screen open.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("消息", shadowOf(dialog).getTitle());
		assertEquals("确认退出!", shadowOf(dialog).getMessage());
		assertTrue(dialog.isShowing());
		assertFalse(dsb.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(dsb.isFinishing());
	}
}

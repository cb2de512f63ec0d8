/*
 * Under Robolectric, opens the FAQ screen after Screens.serverDown() and checks that it shows a
 * toast with empty text and that its latest dialog is no longer showing, with Screens.serverUp()
 * called afterwards.
 */
package com.yd.ydzchengshi;

import static org.junit.Assert.assertFalse;

import com.yd.ydzchengshi.activity.FAQActivity;
import com.yd.ydzchengshi.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	@Test
	public void serverDownGivesEmptyReplyAndClosesProgress() throws Exception {
		Screens.serverDown();
		try {
			Screens.open(FAQActivity.class, AppTest.faq(YidongApplication.App.getNews()));
			Screens.waitFor(() -> "".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// This sits in finally, so a failing wait or assertion still reaches serverUp().
			Screens.serverUp();
		}
	}
}

package com.yd.ydzchengshi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import appserver.AppServer;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.yd.ydzchengshi.beans.UserBean;
import com.yd.ydzchengshi.model.YidongApplication;

import java.net.BindException;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Test helpers: the server stand-in, the signed-in user, opening screens and waiting for replies. */
public final class Screens {
	private static HttpServer server;

	/**
	 * Starts at most once while server is set. On BindException the port is already in use, server
	 * stays null, and that listener is used instead.
	 */
	public static void serverUp() throws Exception {
		if (server == null) {
			try {
				server = AppServer.start("stubs/appserver/data.json", AppServer.PORT);
			} catch (BindException alreadyUp) {
			}
		}
	}

	public static void serverDown() {
		if (server != null) {
			// A delay of 0 stops the server at once.
			server.stop(0);
			server = null;
		}
	}

	public static UserBean user(String uid, String phone) {
		// The bean is built through Gson. uid and phone are spliced into the JSON as they are, so
		// they must hold no single quote.
		return new Gson().fromJson("{uid:'" + uid + "',phone:'" + phone
				+ "',truename:'张伟',gender:'男',address:'合肥市长江路1号',face:''}", UserBean.class);
	}

	/** Signs in user uid with the given phone; uid is also the app account's. */
	public static void signIn(String uid, String phone) {
		YidongApplication.App.setCurrentBean(user(uid, phone));
		// uid is set separately from the bean, so tests can later set it empty or null on its own.
		YidongApplication.App.setUid(uid);
	}

	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent());
	}

	/** Opens the screen that from started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		// done is always tried at least once. The deadline is checked before each idle, so the
		// last try may run just past ten seconds.
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep gives background replies time to reach the main looper.
			Thread.sleep(10);
		}
	}
}

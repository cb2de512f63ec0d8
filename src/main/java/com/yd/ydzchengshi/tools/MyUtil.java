package com.yd.ydzchengshi.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class MyUtil {
	/** An 11-digit mainland mobile number. */
	public static boolean isMobileNO(String mobiles) {
		// matches() tests the whole string: "13812345678" passes, while a leading + or spaces
		// fail. A null argument throws.
		return mobiles.matches("1[3-9]\\d{9}");
	}

	/** A new shopping cart key on each call. */
	public static String generateCarKey() {
		return UUID.randomUUID().toString();
	}

	/** Whether a network is connected. */
	public static boolean checkNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which counts as not connected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

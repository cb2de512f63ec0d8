// Stand-in for ShareSDK, a sharing and sign-in service that can't be had here: one Platform per
// name, kept for the process.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	/**
	 * This does nothing here, unlike ShareSDK.
	 */
	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(Context context, String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform();
			platforms.put(name, platform);
		}
		return platform;
	}
}

package com.yd.ydzchengshi.beans;

/**
 * The app's style from the settings: layout and style codes, and the app icon's address.
 * Gson fills the fields from the server's or the settings' JSON keys.
 */
public class StyleBean {
	/**
	 * Read from the style key of settings.json; the codes stay strings.
	 */
	private String layout, style, appicon;

	public String getLayout() {
		return layout;
	}

	public String getStyle() {
		return style;
	}

	public String getAppicon() {
		return appicon;
	}
}

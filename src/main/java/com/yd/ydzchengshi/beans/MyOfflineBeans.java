package com.yd.ydzchengshi.beans;

/**
 * A user that the current user invited.
 * Gson fills the fields from the server's or the settings' JSON keys.
 */
public class MyOfflineBeans {
	/**
	 * Points stay a string; the invite row prints it after a plus sign.
	 */
	private String username, createdate_D, point;

	public String getUsername() {
		return username;
	}

	public String getCreatedate_D() {
		return createdate_D;
	}

	public String getPoint() {
		return point;
	}
}

package com.yd.ydzchengshi.beans;

/**
 * The invite list's totals: the users invited and the points they earned.
 * Gson fills the fields from the server's or the settings' JSON keys.
 */
public class OfflineBean {
	/**
	 * Both totals stay strings; parse them before doing any arithmetic.
	 */
	private String count, totalpoint;

	public String getCount() {
		return count;
	}

	public String getTotalpoint() {
		return totalpoint;
	}
}

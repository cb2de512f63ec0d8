package com.yd.ydzchengshi.beans;

/**
 * A custom page; its note is the page address.
 * Gson fills the fields from the server's or the settings' JSON keys.
 */
public class DiyBean {
	/**
	 * Filled from the JSON key "note", which holds the page address.
	 */
	private String note;

	public String getNote() {
		return note;
	}
}

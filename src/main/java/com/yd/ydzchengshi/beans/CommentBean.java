package com.yd.ydzchengshi.beans;

/**
 * A comment on an item.
 * Gson fills the fields from the server's or the settings' JSON keys.
 */
public class CommentBean {
	/**
	 * The field names are the JSON keys, so renaming one stops Gson from filling it.
	 */
	private String username, createdate_D, note;

	public String getUsername() {
		return username;
	}

	public String getCreatedate_D() {
		return createdate_D;
	}

	public String getNote() {
		return note;
	}
}

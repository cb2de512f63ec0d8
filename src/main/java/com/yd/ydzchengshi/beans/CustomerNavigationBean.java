package com.yd.ydzchengshi.beans;

import java.io.Serializable;

/**
 * A navigation category: a cell of the category bar, passed between screens.
 * Gson fills the fields from the server's or the settings' JSON keys.
 */
public class CustomerNavigationBean implements Serializable {
	/**
	 * Serializable because categories and their lists travel in Intent extras. Field names are the
	 * JSON keys.
	 */
	private String id_N, tid_N, bid_N, name;
	/**
	 * Stays false unless the JSON or the category bar sets it.
	 */
	private boolean clicked;

	public String getId_N() {
		return id_N;
	}

	public String getTid_N() {
		return tid_N;
	}

	public String getBid_N() {
		return bid_N;
	}

	public String getName() {
		return name;
	}

	public boolean isClicked() {
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}
}

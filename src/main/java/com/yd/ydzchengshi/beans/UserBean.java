package com.yd.ydzchengshi.beans;

/**
 * The signed-in user.
 * Gson fills the fields from the server's or the settings' JSON keys.
 */
public class UserBean {
	/**
	 * uid is sent with favourites, invites and comments; truename is the name a comment is posted
	 * under.
	 */
	private String phone, truename, gender, address, face, uid;

	public String getPhone() {
		return phone;
	}

	public String getTruename() {
		return truename;
	}

	public String getGender() {
		return gender;
	}

	public String getAddress() {
		return address;
	}

	public String getFace() {
		return face;
	}

	public String getUid() {
		return uid;
	}
}

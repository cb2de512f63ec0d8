package com.yd.ydzchengshi.beans;

import java.io.Serializable;

/**
 * An article's detail.
 * Gson fills the fields from the server's or the settings' JSON keys.
 */
public class NewsDetailBean implements Serializable {
	/**
	 * Serializable so a detail can go in an Intent extra. Every field, ids and ispic included, is
	 * kept as a string.
	 */
	private String id_N, bid_N, title, summary, fromurl, imgurl, ispic, createdate_D;

	public String getId_N() {
		return id_N;
	}

	public String getBid_N() {
		return bid_N;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getFromurl() {
		return fromurl;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getIspic() {
		return ispic;
	}

	public String getCreatedate_D() {
		return createdate_D;
	}
}

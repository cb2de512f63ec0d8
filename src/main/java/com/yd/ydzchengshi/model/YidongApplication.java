/*
 * Holds app-wide state in one instance reached through the static App: the settings parsed once at
 * start, the signed-in users, and the values a share is built from. Screens read and write these
 * fields directly. BaseActivity.share() sets tid, eventid and t_id, and showShare() then reads
 * them together with title, content and picture to build the shared link.
 */
package com.yd.ydzchengshi.model;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.beans.CustomerNavigationBean;
import com.yd.ydzchengshi.beans.IndexBean;
import com.yd.ydzchengshi.beans.StyleBean;
import com.yd.ydzchengshi.beans.UserBean;
import com.yd.ydzchengshi.tools.ImageLoader;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The application and the state its screens share. The app's own values come from
 * res/raw/settings.json; sign-in, the city choice and the business and yellow-page accounts set the
 * others.
 */
public class YidongApplication extends Application {
	/**
	 * Set in onCreate, so any static access made before the application is created sees null.
	 */
	public static YidongApplication App;
	/**
	 * Both names point to the same ImageLoader object.
	 */
	public static ImageLoader AsyncImageLoader = new ImageLoader(), ImageLoader = AsyncImageLoader;
	/** Index of the lit bottom tab. */
	public int which;
	/**
	 * BaseActivity adds each screen here when it is created.
	 */
	public ArrayList<Activity> activities = new ArrayList<Activity>();
	/**
	 * Parsed from the raw resource in onCreate. Every settings getter reads it, so a getter called
	 * before that throws a NullPointerException.
	 */
	private Settings settings;
	private UserBean currentBean, personInfo, bsBean, yellowBean;
	/**
	 * uid starts as "", while the other fields stay null until they are set.
	 */
	private String uid = "", tid, eventid, t_id, title, content, picture;

	/** The keys of the settings file. */
	private static class Settings {
		/**
		 * Gson fills these by field name. A key missing from the file leaves its field null, or
		 * false for the booleans.
		 */
		String region, appid;
		StyleBean style;
		ArrayList<CustomerNavigationBean> news, invas, mallNavigations;
		ArrayList<IndexBean> indexBeans;
		IndexBean indexFiveBean;
		ArrayList<String> sharelists, collection;
		boolean one, two, three, four;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		App = this;
		settings = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.settings),
				StandardCharsets.UTF_8), Settings.class);
	}

	public String getRegion() {
		return settings.region;
	}

	public void setRegion(String region) {
		// This changes only the in-memory settings. The raw file itself is read-only, so the next
		// start reads its region again.
		settings.region = region;
	}

	public String getAppid() {
		return settings.appid;
	}

	public StyleBean getStyleBean() {
		return settings.style;
	}

	public ArrayList<CustomerNavigationBean> getNews() {
		return settings.news;
	}

	public ArrayList<CustomerNavigationBean> getInvas() {
		return settings.invas;
	}

	public ArrayList<CustomerNavigationBean> getMallNavigations() {
		return settings.mallNavigations;
	}

	public ArrayList<IndexBean> getIndexBeans() {
		return settings.indexBeans;
	}

	public IndexBean getIndexFiveBean() {
		return settings.indexFiveBean;
	}

	/** Names of the platforms an article can be shared to. */
	public ArrayList<String> getSharelists() {
		return settings.sharelists;
	}

	public ArrayList<String> getCollection() {
		return settings.collection;
	}

	public boolean isOne() {
		return settings.one;
	}

	public boolean isTwo() {
		return settings.two;
	}

	public boolean isThree() {
		return settings.three;
	}

	public boolean isFour() {
		return settings.four;
	}

	/**
	 * Null while no one is signed in; the comment screen sends a guest name in that case.
	 */
	public UserBean getCurrentBean() {
		return currentBean;
	}

	public void setCurrentBean(UserBean currentBean) {
		this.currentBean = currentBean;
	}

	public void setPersonInfo(UserBean personInfo) {
		this.personInfo = personInfo;
	}

	/** The app account's uid; "" for none or a QQ or WeChat sign-in. */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public UserBean getBsBean() {
		return bsBean;
	}

	public void setBsBean(UserBean bsBean) {
		this.bsBean = bsBean;
	}

	public UserBean getYellowBean() {
		return yellowBean;
	}

	public void setYellowBean(UserBean yellowBean) {
		this.yellowBean = yellowBean;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getEventid() {
		return eventid;
	}

	public void seteventid(String eventid) {
		this.eventid = eventid;
	}

	public String getT_id() {
		return t_id;
	}

	public void setT_id(String t_id) {
		this.t_id = t_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}

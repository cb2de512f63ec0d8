package com.yd.ydzchengshi.beans;

import java.util.ArrayList;

/**
 * An entry of the index; its customer data are the categories it holds.
 * Gson fills the fields from the server's or the settings' JSON keys.
 */
public class IndexBean {
	/**
	 * Gson leaves this null when the JSON has no customerData key.
	 */
	private ArrayList<CustomerNavigationBean> customerData;

	public ArrayList<CustomerNavigationBean> getCustomerData() {
		return customerData;
	}
}

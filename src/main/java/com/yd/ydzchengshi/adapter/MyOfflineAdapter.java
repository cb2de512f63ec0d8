/*
 * Lists invited users as one-line rows, drawn from a list that every instance shares.
 */
package com.yd.ydzchengshi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.yd.ydzchengshi.beans.MyOfflineBeans;

import java.util.ArrayList;

/**
 * A row per user that the current user invited: name, date and points earned.
 */
public class MyOfflineAdapter extends ArrayAdapter<MyOfflineBeans> {
	/**
	 * Static, so whatever code fills it feeds all of these adapters. It is the list the
	 * ArrayAdapter shows, so changes appear after notifyDataSetChanged().
	 */
	public static ArrayList<MyOfflineBeans> mDatas = new ArrayList<MyOfflineBeans>();

	public MyOfflineAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1, mDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		MyOfflineBeans bean = getItem(position);
		// A point value of "5" shows as "+5", with two spaces between the parts.
		row.setText(bean.getUsername() + "  " + bean.getCreatedate_D() + "  +" + bean.getPoint());
		return row;
	}
}

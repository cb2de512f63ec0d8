/*
 * Renders categories as text cells coloured by their clicked flag. A tap moves that flag to the
 * tapped bean and restarts the hosting activity with the whole list and the chosen bean as extras,
 * so the new screen opens on that category.
 */
package com.yd.ydzchengshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.beans.CustomerNavigationBean;

import java.util.ArrayList;

/**
 * The category bar: a cell per category, the clicked one lit. A tap marks that category clicked and
 * reopens the same screen on it in place of the old one.
 */
public class NavigationGridAdapter extends ArrayAdapter<CustomerNavigationBean> {
	private final ArrayList<CustomerNavigationBean> datas;
	private final String title;

	public NavigationGridAdapter(Handler handler, Context context, ArrayList<CustomerNavigationBean> datas,
			String title) {
		super(context, android.R.layout.simple_list_item_1, datas);
		this.datas = datas;
		this.title = title;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) super.getView(position, convertView, parent);
		final CustomerNavigationBean bean = getItem(position);
		cell.setText(bean.getName());
		cell.setTextColor(getContext().getResources().getColor(
				bean.isClicked() ? R.color.button_on : R.color.button_off));
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comparison is by identity: with three beans and the second one tapped, the
				// flags become false, true, false.
				for (CustomerNavigationBean item : datas) {
					item.setClicked(item == bean);
				}
				// The adapter's context must be an Activity, or this cast fails.
				Activity activity = (Activity) getContext();
				Intent intent = new Intent(activity, activity.getClass());
				intent.putExtra("name", title);
				// Passing these extras needs the list and the bean to be Serializable, and
				// ArrayList and CustomerNavigationBean both are.
				intent.putExtra("data", datas);
				intent.putExtra("currentNavigaiton", bean);
				activity.startActivity(intent);
				// Finishing the old screen replaces it rather than stacking one more screen per
				// tap.
				activity.finish();
			}
		});
		return cell;
	}
}

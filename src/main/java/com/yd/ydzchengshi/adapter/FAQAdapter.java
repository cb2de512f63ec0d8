/*
 * Shows FAQ entries as one-line rows and opens an entry's answer when its row is tapped, passing
 * along as "name" the screen title given at construction.
 */
package com.yd.ydzchengshi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.yd.ydzchengshi.activity.DsbActivity;
import com.yd.ydzchengshi.beans.QABean;

import java.util.ArrayList;

/**
 * FAQ rows: a row shows the question; a tap opens DsbActivity with the question and its answer.
 */
public class FAQAdapter extends ArrayAdapter<QABean> {
	/**
	 * This is the same list the ArrayAdapter shows, so rows added here appear after
	 * notifyDataSetChanged().
	 */
	public ArrayList<QABean> mDatas;
	private final String title;

	public FAQAdapter(Context context, String title) {
		this(context, title, new ArrayList<QABean>());
	}

	private FAQAdapter(Context context, String title, ArrayList<QABean> datas) {
		super(context, android.R.layout.simple_list_item_1, datas);
		this.mDatas = datas;
		this.title = title;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// simple_list_item_1 yields a TextView, whose text is then replaced by the question.
		TextView row = (TextView) super.getView(position, convertView, parent);
		final QABean bean = getItem(position);
		row.setText(bean.getQuestion());
		// The listener is set on every call because rows are recycled: a reused row must open its
		// new entry, not the one it showed before.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), DsbActivity.class);
				intent.putExtra("name", title);
				intent.putExtra("q", bean.getQuestion());
				intent.putExtra("a", bean.getAnswer());
				getContext().startActivity(intent);
			}
		});
		return row;
	}
}

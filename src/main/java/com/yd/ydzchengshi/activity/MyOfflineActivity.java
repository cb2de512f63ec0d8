/*
 * Lists the users invited by the current user, together with the invite count and total points.
 * onCreate sends the LIST request and attaches a MyOfflineAdapter whose rows come from the static
 * MyOfflineAdapter.mDatas list. myHandleMessage refills that list from the reply and writes the
 * count and points from the same reply parsed as an OfflineBean. The invitation button leads to
 * MyInviteActivity, or to the login screen when nobody is signed in.
 */
package com.yd.ydzchengshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.adapter.MyOfflineAdapter;
import com.yd.ydzchengshi.beans.MyOfflineBeans;
import com.yd.ydzchengshi.beans.OfflineBean;
import com.yd.ydzchengshi.http.HttpInterface;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.model.YidongApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOfflineActivity extends BaseActivity implements View.OnClickListener{
	private TextView defaultTv;
	private TextView mInvitation;
	private TextView mBack;
	private TextView mIntegral;
	private TextView mNumber;
	private Intent intent;
	private MyOfflineActivity mActivity;
	private ListView mListView;
	private MyOfflineAdapter mAdapter;
	private int mLength;
	private OfflineBean offlineBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		//获取数据
		if (null != YidongApplication.App.getCurrentBean()) {
			HttpInterface.getUserinvite(mActivity, mHandler, 1, 1, "", "", "LIST");
		}
		// mListView must already be bound by initUI here, or setAdapter throws.
		mAdapter = new MyOfflineAdapter(mActivity);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (null != content && !content.equals("")) {	
			switch (msg.what) {
			case 1:
				try {	
					// mDatas is a static list shared through the class, so it is cleared before
					// each parse; without this, a second reply would append its rows after the
					// previous ones.
					MyOfflineAdapter.mDatas.clear();
					JSONObject json = new  JSONObject(content);
					// The whole reply is also mapped onto OfflineBean, which supplies the count
					// and total points shown below.
					JsonObjectParse parse = new  JsonObjectParse(json.toString(), OfflineBean.class);
					offlineBean = (OfflineBean) parse.getObj();
					//邀请列表
					if (json.has("LIST")) {
						JSONArray jsonArray = json.getJSONArray("LIST");
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								JsonObjectParse jparse = new  JsonObjectParse(jsonObject.toString(), MyOfflineBeans.class);
								MyOfflineBeans bean = (MyOfflineBeans) jparse.getObj();
								MyOfflineAdapter.mDatas.add(bean);
								// The adapter is notified once per added row; for example, a list
								// of 3 entries triggers 3 refreshes.
								mAdapter.notifyDataSetChanged();
							}
						} else {
							// An empty LIST array hides the list and shows the default text; when
							// the LIST key is missing, both views are left as they were.
							mListView.setVisibility(View.GONE);
							defaultTv.setVisibility(View.VISIBLE);
						}
					}
					mNumber.setText(offlineBean.getCount());
					mIntegral.setText(offlineBean.getTotalpoint());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
		else {
			closeProgress();
		}
	}

	@Override
	protected void initUI() {
		mListView = (ListView) findViewById(R.id.mListView);
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mInvitation = (TextView) findViewById(R.id.invitation);
		mInvitation.setOnClickListener(this);
		mNumber = (TextView) findViewById(R.id.number);
		defaultTv = (TextView) findViewById(R.id.default_tv);
		mIntegral = (TextView) findViewById(R.id.integral);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invitation:
			if (null != YidongApplication.App.getCurrentBean()) {
				intent = new Intent(mActivity,MyInviteActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				// With no current user, login starts with the personal-center class name under
				// login_success_activity; this local intent shadows the field.
				Intent intent = new Intent(mActivity, LandActivity.class);
				intent.putExtra("login_success_activity",PersonalCenterActivity.class.getName());
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myoffline;
	}

}

/*
 * Lists question-and-answer entries for one navigation category. initUI reads the title, the
 * navigation list and an optional selected item from the intent. It falls back to the first item
 * when none is selected, then sets up the list adapter and, unless the style is "2" or there is
 * only one item, a navigation grid. It then calls HttpInterface.getFAQ. Replies arriving in
 * myHandleMessage with what 1 are parsed into QABean rows and appended to FAQAdapter's mDatas.
 * Afterwards the title strip scrolls toward the selected item whenever focus changes.
 */
package com.yd.ydzchengshi.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.adapter.FAQAdapter;
import com.yd.ydzchengshi.adapter.NavigationGridAdapter;
import com.yd.ydzchengshi.beans.CustomerNavigationBean;
import com.yd.ydzchengshi.beans.QABean;
import com.yd.ydzchengshi.http.HttpInterface;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQActivity extends BaseActivity implements View.OnClickListener{
	FAQActivity mActivity;
	TextView headTitleTv;
	ListView mListView;
	FAQAdapter mAdapter;
	/**
	 * Starts at 1 and is passed to getFAQ, but nothing in this class changes it.
	 */
	int currentPage=1;
	CustomerNavigationBean currentNavigation;
	String titleName;
	ArrayList<CustomerNavigationBean> navigationDatas=new ArrayList<CustomerNavigationBean>();
	private HorizontalScrollView scrollView;
	TextView backBtn;
	GridView gd;
	int Which = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
	}

	
	/**
	 * Finishes directly, while the back view's click goes through LoadingActivity.getIndex
	 * instead.
	 */
	public void back(View view) {
		mActivity.finish();
	}

	@Override
	protected void initUI() {
		titleName=getIntent().getExtras().getString("name");
		// The "data" extra must be an ArrayList of CustomerNavigationBean. With no selected item
		// it must be non-empty too, or get(0) throws.
		navigationDatas=(ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigation=(CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		if(currentNavigation==null){
			currentNavigation = navigationDatas.get(0);
			// Marking the fallback as clicked is what lets the later loop find index 0 for Which.
			navigationDatas.get(0).setClicked(true);
		}
		gd=(GridView) findViewById(R.id.gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		headTitleTv=(TextView) findViewById(R.id.head_title);
		mListView=(ListView) findViewById(R.id.listview);
		mAdapter=new FAQAdapter(this,titleName);
		mListView.setAdapter(mAdapter);
		headTitleTv.setText(titleName);
		// Unlike DsbActivity's back-key check, this assumes getStyleBean() is non-null.
		if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
			lr.setVisibility(View.GONE);
		}else {
			lr.setVisibility(View.VISIBLE);
			NavigationGridAdapter ngd=new NavigationGridAdapter(mHandler, this, navigationDatas, titleName);
			gd.setAdapter(ngd);
			setListViewWidthBasedOnChildren(gd);
		}
		// A single navigation item hides the grid row whatever the style, since there is nothing
		// to switch between.
		if(navigationDatas.size()==1){
			lr.setVisibility(View.GONE);
		}
		showProgress();
		// Sends the selected navigation's id with currentPage and 10. Replies come back through
		// mHandler to myHandleMessage.
		HttpInterface.getFAQ(this, mHandler, 1, 1, currentNavigation.getId_N(), currentPage, 10);
		backBtn=(TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		scrollView=(HorizontalScrollView) findViewById(R.id.title_lay);
		
		// currentNavigation was already filled above, so only the else branch runs; Which becomes
		// the last item marked clicked.
		if(currentNavigation==null){
			currentNavigation = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}else {
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (navigationDatas.get(i).isClicked()) {
					// The loop keeps overwriting Which, so with several items marked it ends on
					// the last one, for example index 3 if items 1 and 3 are clicked.
					Which = i;
				}
			}
		}
		
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {

			@Override
			public void onGlobalFocusChanged(View oldFocus, View newFocus) {
				// Each item is taken as 200 pixels wide, so Which 3 scrolls the strip to x = 600
				// on every focus change.
				scrollView.smoothScrollTo(Which * 200, 0);
			}
		});
		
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
		return R.layout.activity_faq;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			LoadingActivity.getIndex(mActivity);
			break;

		default:
			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content=msg.getData().getString("msg");
		if(content!=null&&content.equals("")){
			makeToast(content);
			closeProgress();
		}else {
			switch (msg.what) {
			case 1:
				closeProgress();
				try {
					JSONArray array = new JSONArray(content);
					// Rows are appended, not replaced, so a second reply adds to the existing
					// list. An empty array only shows the "no data" toast.
					if (array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject itemObj = array.getJSONObject(i);
								JsonObjectParse parse = new JsonObjectParse(itemObj.toString(), QABean.class);
								QABean bean = (QABean) parse.getObj();
								mAdapter.mDatas.add(bean);
							}
							mAdapter.notifyDataSetChanged();
					}else {
							makeToast("暂无数据!");
					}
				} catch (JSONException e) {
				e.printStackTrace();
				// A malformed reply leaves the rows already added in place and shows an error
				// toast.
				makeToast("出错了!");
				}
				break;

			default:
				break;
			}
			
		}
	}

}

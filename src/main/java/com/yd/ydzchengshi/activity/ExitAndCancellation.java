/*
 * Settings screen that routes taps by view id. The back view finishes it, and the three row
 * layouts open the personal, message and personality screens. The "exit" and "advice" ids clear
 * the application's current bean and person info, then replace this screen with
 * PersonalCenterActivity. Exit with no uid also drops any authorized QQ and WeChat accounts.
 * "cancellation" opens LandActivity, passing this class's name, and closes this screen.
 */
package com.yd.ydzchengshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.model.YidongApplication;

public class ExitAndCancellation extends BaseActivity implements View.OnClickListener{
	ExitAndCancellation mActivity;
	private LinearLayout  cancellation;
	private LinearLayout exit;
	private TextView mBack;
	private  RelativeLayout  personalityRl,messageRl,personalRl;
	private LinearLayout  EC;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
			
		case R.id.advice:
			// Both values are cleared before PersonalCenterActivity starts, so it opens with no
			// current bean or person info.
			YidongApplication.App.setCurrentBean(null);
			YidongApplication.App.setPersonInfo(null);
			Intent intent4=new Intent(mActivity,PersonalCenterActivity.class);
			startActivity(intent4);
			// Called right after startActivity so the zoom animations apply to this transition,
			// and finish keeps this screen off the back stack.
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			break;
		
		case R.id.personal_rl:
			Intent intent22=new Intent(mActivity,MyPersonalActivity.class);
			startActivity(intent22);
			break;
		case R.id.message_rl:
			Intent intent=new Intent(mActivity,MySetMessageActivity.class);
			startActivity(intent);
			break;
		case R.id.personality_rl:
			Intent intent1=new Intent(mActivity,MySetPersonalityActivity.class);
			startActivity(intent1);
			break;
		case R.id.cancellation:
			Intent intent2=new Intent(mActivity,LandActivity.class);
			// Passes this class's fully qualified name under "login_success_activity" as an extra
			// for LandActivity.
			intent2.putExtra("login_success_activity", ExitAndCancellation.class.getName());
			startActivity(intent2);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			break;
		case R.id.exit:
			// A null or empty uid counts as having no uid. Only then are the third-party logins
			// removed, each one only when isValid reports it.
			if(YidongApplication.App.getUid()==null||YidongApplication.App.getUid().equals("")){
				Platform qq=ShareSDK.getPlatform(this,QQ.NAME);
				if(qq.isValid()){
					qq.removeAccount();
				}
				
				Platform wc=ShareSDK.getPlatform(this, Wechat.NAME);
				if(wc.isValid()){
					wc.removeAccount();
				}
			
			}
			YidongApplication.App.setCurrentBean(null);
			YidongApplication.App.setPersonInfo(null);
			Intent intent3=new Intent(mActivity,PersonalCenterActivity.class);
			startActivity(intent3);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	protected void initUI() {
		// initUI wires only these six views to onClick, so the "advice" case fires only if that
		// view is hooked up elsewhere.
		cancellation=(LinearLayout) findViewById(R.id.cancellation);
		cancellation.setBackgroundColor(Color.WHITE);
		cancellation.setOnClickListener(this);
		exit=(LinearLayout)findViewById(R.id.exit);
		exit.setOnClickListener(this);
		mBack=(TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		personalityRl=(RelativeLayout) findViewById(R.id.personality_rl);
		personalityRl.setOnClickListener(this);
		messageRl=(RelativeLayout) findViewById(R.id.message_rl);
		messageRl.setOnClickListener(this);
		personalRl=(RelativeLayout) findViewById(R.id.personal_rl);
		personalRl.setOnClickListener(this);
	}

	
	
	
	@Override
	protected int getTitleType() {
		return 0;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.exitandcancellation;
	}
}

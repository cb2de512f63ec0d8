/*
 * Shows the signed-in user's profile (phone as user name, nickname, gender, address and avatar)
 * and offers editing, a password change and logout. initUI reads every value from
 * YidongApplication.App.getCurrentBean(), so a current user must be set before this screen opens.
 * Logout may drop third-party authorizations, clears the cached user and person info, and returns
 * to PersonalCenterActivity.
 */
package com.yd.ydzchengshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.model.YidongApplication;

public class MyPersonalActivity extends BaseActivity implements View.OnClickListener{
	private TextView mBack;
	private MyPersonalActivity mActivity;
	private RelativeLayout mPassword;
	private TextView mName;
	private Intent intent;
	private TextView mSex;
	private TextView mLocation;
	private TextView mNickname;
	private TextView modify;
	private ImageView mTop;
	private Button mCheckou;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}

	@Override
	protected void initUI() {
		//修改密码
		mPassword = (RelativeLayout) findViewById(R.id.password_rl);
		mPassword.setOnClickListener(this);
		mName = (TextView) findViewById(R.id.name_tv);
		//获取到用户名
		if (YidongApplication.App.getCurrentBean().getPhone() != null
				&& !YidongApplication.App.getCurrentBean().getPhone().equals("")) {
			// The phone is shown as the name only when it is non-null and non-empty; otherwise the
			// layout's own text stays.
			mName.setText(YidongApplication.App.getCurrentBean().getPhone());
		}
		//退出
		mCheckou = (Button) findViewById(R.id.checkou);
		mCheckou.setOnClickListener(this);
		//昵称
		mNickname = (TextView) findViewById(R.id.nickname);
		mNickname.setText(YidongApplication.App.getCurrentBean().getTruename());
		//性别
		mSex = (TextView) findViewById(R.id.sex);
		mSex.setText(YidongApplication.App.getCurrentBean().getGender());
		//地址
		mLocation = (TextView) findViewById(R.id.location);
		mLocation.setText(YidongApplication.App.getCurrentBean().getAddress());
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		//修改
		modify = (TextView) findViewById(R.id.modify);
		modify.setOnClickListener(this);
		//头像
		mTop = (ImageView) findViewById(R.id.icon_top);
		// A null or empty face URL falls back to the bundled head-portrait drawable, set as the
		// background.
		if (YidongApplication.App.getCurrentBean().getFace() != null && YidongApplication.App.getCurrentBean().getFace().length() > 0) {
			YidongApplication.AsyncImageLoader.ShowView(YidongApplication.App.getCurrentBean().getFace(),mTop);
		} else {
			mTop.setBackgroundResource(R.drawable.head_portrait);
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
		return R.layout.activity_personal;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		//修改基本信息
		case R.id.modify:
			Intent intent = new Intent(mActivity,UpdateNickNameActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		//跳转到更改密码页面
		case R.id.password_rl:
			// The local intent declared in the modify case stays in scope for the rest of the
			// switch block, so the field must be written as this.intent. In the logout case, the
			// bare name intent assigns that local instead.
			this.intent = new Intent(mActivity,UpdatePasswordActivity.class);
			startActivity(this.intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		//退出
		case R.id.checkou:
			//清除三方登陆缓存
			if (YidongApplication.App.getUid() == null || YidongApplication.App.getUid().equals("")) {
				// Runs only when getUid() is null or empty. Each platform's stored authorization is
				// removed only when isValid() reports one.
				Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
				if (qq.isValid()) { 
					qq.removeAccount();
				}
				Platform wc = ShareSDK.getPlatform(this, Wechat.NAME);
				if (wc.isValid()) {
					wc.removeAccount();
				}
			}
			// 清空缓存
			YidongApplication.App.setCurrentBean(null);
			// Both cached values are set to null before PersonalCenterActivity is started.
			YidongApplication.App.setPersonInfo(null);
			//回到登陆首页
			intent = new Intent(mActivity,PersonalCenterActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			// finish closes this profile screen after the cached user it displays has been
			// cleared.
			finish();
			break;

		default:
			break;
		}
		
	}

}

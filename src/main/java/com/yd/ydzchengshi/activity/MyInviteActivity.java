/*
 * Entry screen for inviting. It shows the bound phone number, and its invite button opens
 * MyInvite1Activity; when the phone is missing or not a valid mobile number, the button sends the
 * user to BindingPhone instead.
 */
package com.yd.ydzchengshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.http.HttpInterface;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.model.YidongApplication;
import com.yd.ydzchengshi.tools.MyUtil;

public class MyInviteActivity extends BaseActivity implements View.OnClickListener{
	private MyInviteActivity mActivity;
	private TextView mBack;
	private Button btInvite;
	private TextView mTel;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		if (YidongApplication.App.getCurrentBean().getPhone() != null) {
			if (MyUtil.isMobileNO(YidongApplication.App.getCurrentBean().getPhone())) {
				// mTel is bound in initUI, so it must already be set when this runs or setText
				// throws.
				mTel.setText(YidongApplication.App.getCurrentBean().getPhone());
			}
			
		}
		
	}

	@Override
	protected void initUI() {
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		btInvite = (Button) findViewById(R.id.bt_invite);
		btInvite.setOnClickListener(this);
		mTel = (TextView) findViewById(R.id.tel);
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
		return R.layout.activity_my_invite;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.bt_invite:
			//是否有手机号
			if (YidongApplication.App.getCurrentBean().getPhone() != null) {
				//判断绑定手机号合法
				if (MyUtil.isMobileNO(YidongApplication.App.getCurrentBean().getPhone())) {	
					//加载邀请二维码
					HttpInterface.getUserinvite(mActivity, mHandler, 1, 1, "", "", "INVITE");
					// The request above goes through this activity's handler, while
					// MyInvite1Activity sends its own request for the same INVITE data when it
					// starts.
					intent = new Intent(mActivity,MyInvite1Activity.class);
					startActivity(intent);
				} else {
					// A phone that fails the mobile-number check gets the same binding screen as a
					// null phone.
					startActivity(new Intent(mActivity,BindingPhone.class));
				}
			}else {
				startActivity(new Intent(mActivity,BindingPhone.class));
			}
			break;

		default:
			break;
		}
	}

}

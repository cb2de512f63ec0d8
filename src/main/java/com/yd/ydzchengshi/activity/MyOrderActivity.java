/*
 * Order hub that reuses the invite layout. It relabels the rows with order icons and texts and
 * routes the row ids to the shopping cart, merchant orders and the order list. The screen title
 * comes from the titleName extra of the starting intent.
 */
package com.yd.ydzchengshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.tools.MyUtil;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
	private TextView mBack;
	private MyOrderActivity mActivity;
	private RelativeLayout mWechat;
	private RelativeLayout mWechatmon;
	private RelativeLayout message;
	private RelativeLayout mBooking;
	private Intent intent;
	private String titleName;
	private TextView on_tv;
	private TextView off_tv;
	private TextView cart_tv;
	private TextView head_title;
	private ImageView on_img;
	private ImageView off_img;
	private ImageView cart_img;
	private ImageView bookimg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// 获取标题名称
		titleName = getIntent().getStringExtra("titleName");
		// head_title is bound in initUI, so it must already be set when this runs; the title is
		// whatever the caller put under titleName.
		head_title.setText(titleName);
	}

	@Override
	protected void initUI() {
		head_title = (TextView) findViewById(R.id.head_title);
		mWechat = (RelativeLayout) findViewById(R.id.wechat_ll);
		mWechat.setOnClickListener(this);
		message = (RelativeLayout) findViewById(R.id.short_message);
		message.setOnClickListener(this);
		mWechatmon = (RelativeLayout) findViewById(R.id.wechatmon);
		mWechatmon.setOnClickListener(this);
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		// The merchant-orders row is hidden here, so its click case only runs if the row is made
		// visible again.
		mWechatmon.setVisibility(View.GONE);
		cart_img = (ImageView) findViewById(R.id.cart_img);
		// The row ids keep their invite-screen names: wechat_ll is the cart, wechatmon is merchant
		// orders and short_message is the order list, as the click cases show.
		cart_img.setBackgroundResource(R.drawable.dd_theshoppingcart);
		cart_tv = (TextView) findViewById(R.id.cart_tv);
		cart_tv.setText("购物车");
		on_img = (ImageView) findViewById(R.id.on_img);
		on_img.setBackgroundResource(R.drawable.dd_myreservation);
		on_tv = (TextView) findViewById(R.id.on_tv);
		on_tv.setText("商家订单");
		off_img = (ImageView) findViewById(R.id.off_img);
		off_img.setBackgroundResource(R.drawable.dd_paymenthasbeen);
		off_tv = (TextView) findViewById(R.id.off_tv);
		off_tv.setText("订单列表");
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
		return R.layout.activity_invite;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.wechat_ll:// 购物车
			// A key from MyUtil.generateCarKey is passed to ShoppingCarActivity as the cartkey
			// extra.
			String cartkey = MyUtil.generateCarKey();
			intent = new Intent(mActivity, ShoppingCarActivity.class);
			intent.putExtra("cartkey", cartkey);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.wechatmon:// 商家订单
			Intent intent2 = new Intent(mActivity, BusinessOrderActivity.class);
			intent2.putExtra("titleName", "商家订单");
			// Merchant orders open with state 1 and their own title; the order list below gets
			// state 0 and no title.
			intent2.putExtra("state", "1");
			startActivity(intent2);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.short_message:// 订单列表
			Intent intent11 = new Intent(mActivity, OrderListActivity.class);
			intent11.putExtra("state", "0");
			startActivity(intent11);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		
		default:
			break;
		}
	}

}

/*
 * Wires a five-tab bottom navigation bar into the Activity that hosts it. The constructor looks up
 * the tab views in that activity's layout and colours them from the shared selected-tab index in
 * YidongApplication.App.which. It then attaches click handlers, and each one writes its own index
 * into that field before starting the next screen. That screen builds its own BottomActivity and
 * highlights the matching tab. Most handlers finish the host so tabs replace each other, and
 * region and app-id checks on the shared application object choose some labels and destinations.
 */
package com.yd.ydzchengshi.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydzchengshi.activity.BusinessCenterActivity;
import com.yd.ydzchengshi.activity.BusinessLoginActivity;
import com.yd.ydzchengshi.activity.ClassifyIndexActivity;
import com.yd.ydzchengshi.activity.CommdiyIndexActivity;
import com.yd.ydzchengshi.activity.CommunityActivity;
import com.yd.ydzchengshi.activity.Lindex19Activity;
import com.yd.ydzchengshi.activity.LocalIndex;
import com.yd.ydzchengshi.activity.PersonalCenterActivity;
import com.yd.ydzchengshi.activity.R;
import com.yd.ydzchengshi.activity.YellowCenterActivity;

public class BottomActivity {

	private LinearLayout bottomLay;
	private TextView tv0,tv1,tv2,tv3,tv4,tv5;
	private ImageView icon0, icon1, icon2,icon3,icon4,icon5;
	private LinearLayout menu0,menu1,menu2,menu3,menu4,menu5;
	/**
	 * Host activity: its views are styled, it starts the tab screens, and most handlers finish it.
	 */
	Activity mActivity;
	
	/**
	 * Must be called after the host has set a content view containing the bottom-bar ids, since
	 * every lookup below searches that view.
	 */
	public BottomActivity(Activity activity){
		this.mActivity = activity;
		initBottom();
	}
	
	//初始化按钮变量名
	private void initBottom() {
		// findViewById searches the host's current content view; a missing id yields null, and the
		// setOnClickListener calls further down would then throw.
		bottomLay = (LinearLayout) mActivity.findViewById(R.id.bottom);
		menu0 = (LinearLayout) mActivity.findViewById(R.id.menu0);
		menu1 = (LinearLayout) mActivity.findViewById(R.id.menu1);
		menu2 = (LinearLayout) mActivity.findViewById(R.id.menu2);
		menu3 = (LinearLayout) mActivity.findViewById(R.id.menu3);
		menu4 = (LinearLayout) mActivity.findViewById(R.id.menu4);
		
		icon0 = (ImageView) mActivity.findViewById(R.id.icon0);
		icon1 = (ImageView) mActivity.findViewById(R.id.icon1);
		icon2 = (ImageView) mActivity.findViewById(R.id.icon2);
		icon3 = (ImageView) mActivity.findViewById(R.id.icon3);
		icon4 = (ImageView) mActivity.findViewById(R.id.icon4);
		
		tv0 = (TextView) mActivity.findViewById(R.id.text0);
		tv1 = (TextView) mActivity.findViewById(R.id.text1);
		tv2 = (TextView) mActivity.findViewById(R.id.text2);
		tv3 = (TextView) mActivity.findViewById(R.id.text3);
		tv4 = (TextView) mActivity.findViewById(R.id.text4);
		
		// Styling runs before any click, so it reflects the index left by whichever tab launched
		// this host.
		initBottomButtonData();
		
		menu0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before startActivity so the next screen's BottomActivity reads 0 and
				// highlights the first tab.
				YidongApplication.App.which=0;
				// Only the other tabs' backgrounds are cleared; the clicked tab's own background
				// is left as it is.
				menu1.setBackgroundColor(Color.TRANSPARENT);
				menu2.setBackgroundColor(Color.TRANSPARENT);
				menu4.setBackgroundColor(Color.TRANSPARENT);
				menu3.setBackgroundColor(Color.TRANSPARENT);
				Intent intent = new Intent();
				if (intent != null) {
					intent.setClass(mActivity,
							LocalIndex.class);
					Bundle b=new Bundle();
					intent.putExtras(b);
					mActivity.startActivity(intent);
					// Finishing the host keeps tab screens from piling up, so Back does not walk
					// through earlier tabs.
					mActivity.finish();
				}
			}
		});
		
		menu1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				YidongApplication.App.which=1;
				menu0.setBackgroundColor(Color.TRANSPARENT);
				menu2.setBackgroundColor(Color.TRANSPARENT);
				menu3.setBackgroundColor(Color.TRANSPARENT);
				menu4.setBackgroundColor(Color.TRANSPARENT);
				Intent intent = new Intent();
				if (intent != null) {
					// For the "阜阳市-" region or the matching app id, the tab opens the store screen
					// with the mall navigation list. Otherwise it opens Lindex19Activity.
					// getRegion and getAppid must return non-null, or equals throws.
					if(YidongApplication.App.getRegion().equals("阜阳市-")||
							YidongApplication.App.getAppid().equals("113896477")){
						intent=new Intent(mActivity, CommdiyIndexActivity.class);
						Bundle b=new Bundle();
						b.putSerializable("data", YidongApplication.App.getMallNavigations());
						intent.putExtras(b);
						intent.putExtra("name","商城");
						intent.putExtra("brandid", "");
						// This branch does not finish the host, so Back from the store screen
						// returns here.
						mActivity.startActivity(intent);
					}else {
						// Both branches reuse the intent created above: this one sets its target
						// class, while the store branch replaces it with a new one.
						intent.setClass(mActivity,
								Lindex19Activity.class);
						Bundle b=new Bundle();
						intent.putExtras(b);
						mActivity.startActivity(intent);
						mActivity.finish();
					}	
				}
			}
		});
		
		menu2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set to 2 in both branches below. The region branch does not finish the host, so
				// the host stays under the business screen.
				YidongApplication.App.which=2;
				menu0.setBackgroundColor(Color.TRANSPARENT);
				menu1.setBackgroundColor(Color.TRANSPARENT);
				menu3.setBackgroundColor(Color.TRANSPARENT);
				menu4.setBackgroundColor(Color.TRANSPARENT);
				//判断是否是阜阳市或指定应用,进行样式处理
				if(YidongApplication.App.getRegion().equals("阜阳市-")||
						YidongApplication.App.getAppid().equals("113896477")){
					// A non-null business bean opens the business center; without one the user is
					// sent to business login first. Both use the zoom animation.
					if(YidongApplication.App.getBsBean()!=null){
						Intent intent=new Intent(mActivity, BusinessCenterActivity.class);
						mActivity.startActivity(intent);
						// overridePendingTransition must directly follow startActivity to apply to
						// that transition.
						mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else {
						Intent intent=new Intent(mActivity, BusinessLoginActivity.class);
						mActivity.startActivity(intent);
						mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				}else {
					// Outside the region and app-id case the tab opens the community screen and
					// finishes the host like the other tabs.
					Intent intent = new Intent(mActivity,
							CommunityActivity.class);
					if (intent != null) {
						mActivity.startActivity(intent);
						mActivity.finish();
					} 
				} 
			}
		});
		
		menu3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				YidongApplication.App.which=3;
				menu0.setBackgroundColor(Color.TRANSPARENT);
				menu1.setBackgroundColor(Color.TRANSPARENT);
				menu2.setBackgroundColor(Color.TRANSPARENT);
				menu4.setBackgroundColor(Color.TRANSPARENT);
				Intent intent = new Intent(mActivity,
						ClassifyIndexActivity.class);
				if (intent != null) {
					Bundle b=new Bundle();
					// The news data travels under the "data" key with the "分类" title, and the
					// receiving screen reads both from the extras.
					b.putSerializable("data", YidongApplication.App.getNews());
					intent.putExtras(b);
					intent.putExtra("name","分类");
					mActivity.startActivity(intent);
					mActivity.finish();
				}
			}
		});
		
		menu4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				YidongApplication.App.which=4;
				menu0.setBackgroundColor(Color.TRANSPARENT);
				menu1.setBackgroundColor(Color.TRANSPARENT);
				menu2.setBackgroundColor(Color.TRANSPARENT);
				menu3.setBackgroundColor(Color.TRANSPARENT);
				// Checks run in a fixed order: user bean, then business bean, then yellow bean,
				// and the first non-null one wins. For example, with both a user and a business
				// bean set, the personal center opens. With none set, the fallback also opens the
				// personal center.
				if(YidongApplication.App.getCurrentBean()!=null){
					Intent intent = new Intent(mActivity,
							PersonalCenterActivity.class);
					Bundle b = new Bundle();
					// Every branch passes the same getInvas data and "我的" title; only the target
					// activity differs.
					b.putSerializable("data", YidongApplication.App.getInvas());
					intent.putExtras(b);
					intent.putExtra("name","我的");
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					mActivity.finish();
				}else if (YidongApplication.App.getBsBean() !=null) {
					//判断是否登陆了企业账户
					Intent intent = new Intent(mActivity, BusinessCenterActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", YidongApplication.App.getInvas());
					intent.putExtras(b);
					intent.putExtra("name", "我的");
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					mActivity.finish();
				}else if(YidongApplication.App.getYellowBean() !=null){
					Intent intent = new Intent(mActivity, YellowCenterActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", YidongApplication.App.getInvas());
					intent.putExtras(b);
					intent.putExtra("name", "我的");
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					mActivity.finish();
				}else{
					Intent intent = new Intent(mActivity,
							PersonalCenterActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", YidongApplication.App.getInvas());
					intent.putExtras(b);
					intent.putExtra("name","我的");
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					mActivity.finish();
				}	
			}
		});
	}
	
	//初始化按钮背景与名字
	public void initBottomButtonData() {
		// Values 0 to 4 match the five tabs; any other value falls to default and leaves icons and
		// colours as the layout defined them. For example, after tapping the fourth tab, which is
		// 3, so icon3 gets the categories "on" image and tv3 the button_on colour, while the rest
		// are off.
		switch (YidongApplication.App.which) {
		case 0:
			icon1.setImageResource(R.drawable.icon_commonlyused_off);
			icon0.setImageResource(R.drawable.local_on);
			icon2.setImageResource(R.drawable.icon_found_off);
			icon4.setImageResource(R.drawable.icon_my_off);
			icon3.setImageResource(R.drawable.icon_categories_off);
			tv3.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv0.setTextColor(mActivity.getResources().getColor(R.color.button_on));
			tv1.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv2.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv4.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			break;
		case 1:
			icon1.setImageResource(R.drawable.icon_commonlyused_on);
			icon0.setImageResource(R.drawable.local__off);
			icon2.setImageResource(R.drawable.icon_found_off);
			icon4.setImageResource(R.drawable.icon_my_off);
			icon3.setImageResource(R.drawable.icon_categories_off);
			tv0.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv1.setTextColor(mActivity.getResources().getColor(R.color.button_on));
			tv2.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv4.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv3.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			break;
		case 2:
			icon0.setImageResource(R.drawable.local__off);
			icon1.setImageResource(R.drawable.icon_commonlyused_off);
			icon2.setImageResource(R.drawable.icon_found_on);
			icon3.setImageResource(R.drawable.icon_categories_off);
			icon4.setImageResource(R.drawable.icon_my_off);
			tv0.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv1.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv2.setTextColor(mActivity.getResources().getColor(R.color.button_on));
			tv4.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv3.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			break;
		case 3:
			icon0.setImageResource(R.drawable.local__off);
			icon1.setImageResource(R.drawable.icon_commonlyused_off);
			icon2.setImageResource(R.drawable.icon_found_off);
			icon3.setImageResource(R.drawable.icon_categories_off);
			icon3.setImageResource(R.drawable.icon_categories_on);
			icon4.setImageResource(R.drawable.icon_my_off);
			tv0.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv1.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv2.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv4.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv3.setTextColor(mActivity.getResources().getColor(R.color.button_on));
			break;
		case 4:
			icon0.setImageResource(R.drawable.local__off);
			icon1.setImageResource(R.drawable.icon_commonlyused_off);
			icon2.setImageResource(R.drawable.icon_found_off);
			icon4.setImageResource(R.drawable.icon_my_on);
			icon3.setImageResource(R.drawable.icon_categories_off);
			tv0.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv1.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv2.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			tv4.setTextColor(mActivity.getResources().getColor(R.color.button_on));
			tv3.setTextColor(mActivity.getResources().getColor(R.color.button_off));
			break;
		default:
			break;
		}
		// Each flag replaces only its own labels. When a flag is false, the text from the layout
		// stays as it is.
		if (YidongApplication.App.isOne()) {
			tv0.setText("常用");
			//判断是否是阜阳市或指定应用
			if(YidongApplication.App.getRegion().equals("阜阳市-")||
					YidongApplication.App.getAppid().equals("113896477")){
				tv1.setText("商城");
			}else {
				tv1.setText("本地");
			}
		}
		// The third label follows the same test as the third tab's handler, which opens the
		// business screens in that case and the community screen otherwise.
		if (YidongApplication.App.isTwo()) {
			//判断是否是阜阳市或指定应用
			if(YidongApplication.App.getRegion().equals("阜阳市-")||
					YidongApplication.App.getAppid().equals("113896477")){
				tv2.setText("商家");
			}else {
				tv2.setText("社区");
			}
		}
		if (YidongApplication.App.isThree()) {
			tv3.setText("分类");
		}
		if (YidongApplication.App.isFour()) {
			tv4.setText("我的");
		}
		YidongApplication.App.getIndexFiveBean();
	}
	
}

package com.yd.ydzchengshi.activity;

import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.model.BottomActivity;

/**
 * A tab screen: the bottom-bar layout, driven by a BottomActivity made once the layout is set.
 */
public abstract class BottomBarActivity extends BaseActivity {
	/**
	 * BaseActivity sets bottom_bar before calling this, so the BottomActivity made here can find
	 * that layout's views.
	 */
	@Override
	protected void initUI() {
		new BottomActivity(this);
	}

	/**
	 * Type 1 makes BaseActivity drop the window title, as bottom_bar draws its own.
	 */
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
		return R.layout.bottom_bar;
	}
}

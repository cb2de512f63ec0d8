package com.yd.ydzchengshi.activity;

/** The business account's center. */
public class BusinessCenterActivity extends BottomBarActivity {
}

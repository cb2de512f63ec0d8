package com.yd.ydzchengshi.activity;

/** The yellow-page account's center. */
public class YellowCenterActivity extends BottomBarActivity {
}

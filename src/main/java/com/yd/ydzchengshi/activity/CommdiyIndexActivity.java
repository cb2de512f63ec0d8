package com.yd.ydzchengshi.activity;

/** The shop, tab 1 in the region that has one. */
public class CommdiyIndexActivity extends BottomBarActivity {
}

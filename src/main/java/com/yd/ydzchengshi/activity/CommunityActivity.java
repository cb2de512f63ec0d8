package com.yd.ydzchengshi.activity;

/** The community, tab 2. */
public class CommunityActivity extends BottomBarActivity {
}

package com.yd.ydzchengshi.activity;

/** The personal center, tab 4. */
public class PersonalCenterActivity extends BottomBarActivity {
}

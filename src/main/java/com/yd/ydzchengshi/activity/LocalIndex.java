package com.yd.ydzchengshi.activity;

/** The index, tab 0. */
public class LocalIndex extends BottomBarActivity {
}

package com.yd.ydzchengshi.activity;

/** The local screen, tab 1. */
public class Lindex19Activity extends BottomBarActivity {
}

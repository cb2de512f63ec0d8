package com.yd.ydzchengshi.activity;

/** The categories, tab 3. */
public class ClassifyIndexActivity extends BottomBarActivity {
}

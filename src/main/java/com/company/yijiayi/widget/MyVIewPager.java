package com.company.yijiayi.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab pager of the Topics and Live tabs; sized like AutoHeightViewPager, since it sits in a
 * pull-to-refresh parent.
 */
public class MyVIewPager extends AutoHeightViewPager {

    public MyVIewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

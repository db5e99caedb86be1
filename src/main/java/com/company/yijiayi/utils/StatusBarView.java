/*
 * Empty View subclass whose two constructors only pass through to View, so it can be created in
 * code or inflated from layout XML.
 */
package com.company.yijiayi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}

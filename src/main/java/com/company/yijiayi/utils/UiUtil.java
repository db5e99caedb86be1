/*
 * Sets a view's background, either from a given drawable or from a drawable resource looked up
 * through the given context.
 */
package com.company.yijiayi.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class UiUtil {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackground(Context context, View view, int resId) {
        view.setBackground(context.getResources().getDrawable(resId));
    }
}

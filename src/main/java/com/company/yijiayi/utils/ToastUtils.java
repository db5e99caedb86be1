/*
 * Shows short toasts through the application context, so callers need no activity.
 */
package com.company.yijiayi.utils;

import android.widget.Toast;

import com.company.yijiayi.MyApplication;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

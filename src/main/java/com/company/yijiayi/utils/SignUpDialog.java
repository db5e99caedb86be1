/*
 * Plain Dialog subclass: the themed constructor also keeps the given context in a field, and the
 * one-argument constructor leaves it null.
 */
package com.company.yijiayi.utils;

import android.app.Dialog;
import android.content.Context;

public class SignUpDialog extends Dialog {

    private Context context;

    public SignUpDialog(Context context) {
        super(context);
    }

    public SignUpDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }
}

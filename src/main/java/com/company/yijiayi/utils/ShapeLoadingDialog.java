/*
 * Loading dialog with a caption: loadText stores the text on the Builder, and build hands the
 * Builder to the private constructor, which inflates the layout and sets the caption before the
 * dialog is ever shown.
 */
package com.company.yijiayi.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.company.yijiayi.R;

/**
 * Loading spinner with a line of text. Made by Builder.
 */
public class ShapeLoadingDialog extends Dialog {

    private ShapeLoadingDialog(Builder builder) {
        super(builder.context, R.style.CommonDialogTheme);
        setContentView(R.layout.dialog_shape_loading);
        ((TextView) findViewById(R.id.tv_loading)).setText(builder.text);
        // Taps outside do not close it, but the back key still can, since setCancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder loadText(String text) {
            this.text = text;
            return this;
        }

        public ShapeLoadingDialog build() {
            return new ShapeLoadingDialog(this);
        }
    }
}

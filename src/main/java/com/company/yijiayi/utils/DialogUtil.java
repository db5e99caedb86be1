/*
 * Builds a dialog from values collected in Builder: the type picks one of two layouts, an empty
 * title hides the title row, and the message fills dialog_msg. Either button runs its listener,
 * then closes the dialog. Tapping outside does not close it.
 */
package com.company.yijiayi.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.company.yijiayi.R;

/**
 * Message dialog with a yes and a cancel button. Either button runs its listener, if set, and
 * closes the dialog. Made by Builder.
 */
public class DialogUtil extends Dialog {
    public enum DialogType {
        /**
         * TYPE_NO_PIC_BTN is the Builder's default; any other value than TYPE_TWO_BTN also selects
         * dialog_no_pic_btn.
         */
        TYPE_NO_PIC_BTN, TYPE_TWO_BTN
    }

    public interface OnYesClickListener {
        void onYesClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /**
     * The Builder is kept, not copied, and its values are read when onCreate runs, which happens
     * on the first show.
     */
    private final Builder builder;

    private DialogUtil(Builder builder) {
        super(builder.context, R.style.CommonDialogTheme);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain dialog_title, dialog_msg, dialog_yes and dialog_cancel, or the
        // lookups below return null.
        setContentView(builder.type == DialogType.TYPE_TWO_BTN ? R.layout.dialog_two_btn : R.layout.dialog_no_pic_btn);
        // Only touches outside are blocked; the back key still cancels the dialog without calling
        // cancelListener.
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.dialog_title);
        title.setText(builder.title);
        // Hidden for a null or empty title, so callers may leave it unset.
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_msg)).setText(builder.msg);
        findViewById(R.id.dialog_yes).setOnClickListener(v -> {
            if (builder.yesListener != null) {
                builder.yesListener.onYesClick();
            }
            // The dialog closes after the listener returns, even with no listener set.
            dismiss();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            if (builder.cancelListener != null) {
                builder.cancelListener.onCancelClick();
            }
            dismiss();
        });
    }

    public static class Builder {
        private final Context context;
        private DialogType type = DialogType.TYPE_NO_PIC_BTN;
        private String title;
        private String msg;
        private OnYesClickListener yesListener;
        private OnCancelClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogType(DialogType type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setOnYesClickListener(OnYesClickListener listener) {
            this.yesListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Only creates the dialog; the caller must call show.
         */
        public DialogUtil build() {
            return new DialogUtil(this);
        }
    }
}

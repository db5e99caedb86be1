// Stand-in for XPopup: only the input-confirm popup, as a plain dialog with a text field whose typed
// text goes to the listener on confirm.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog asInputConfirm(CharSequence title, CharSequence hint, OnInputConfirmListener listener) {
            EditText input = new EditText(context);
            input.setHint(hint);
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(input)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm(input.getText().toString()))
                    .create();
        }
    }

    public interface OnInputConfirmListener {
        void onConfirm(String text);
    }
}

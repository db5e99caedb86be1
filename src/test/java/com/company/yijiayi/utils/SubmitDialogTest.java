/*
 * Builds a two-button SubmitDialog on a bare activity. It checks that the phone text and the
 * renamed cancel button show, and that cancel runs its listener and closes the dialog.
 */
package com.company.yijiayi.utils;

import android.app.Activity;
import android.widget.TextView;

import com.company.yijiayi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubmitDialogTest {
    @Test
    public void showsThePhoneMessageAndCancelRunsItsListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the call, because locals captured by a lambda
        // must be effectively final.
        boolean[] cancelled = {false};
        SubmitDialog dialog = new SubmitDialog.Builder(activity).setDialogType(SubmitDialog.DialogType.TYPE_TWO_BTN)
                .setMsg("确认提交？").setMsgphone("400-000-0000").setBtnText2("再想想")
                .setOnCancelClickListener(() -> cancelled[0] = true).build();
        dialog.show();
        assertEquals("400-000-0000", ((TextView) dialog.findViewById(R.id.dialog_msgphone)).getText().toString());
        TextView cancel = dialog.findViewById(R.id.dialog_cancel);
        assertEquals("再想想", cancel.getText().toString());
        cancel.performClick();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }
}

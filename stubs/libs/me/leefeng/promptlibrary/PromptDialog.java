// Stand-in for leefeng PromptLibrary's PromptDialog: only the alert sheet, a dialog at the bottom of
// the screen whose first button is the cancel button and whose other buttons are the choices; each
// tap dismisses it and calls that button's listener.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

public class PromptDialog {
    private final Activity activity;
    private final Builder alertBuilder = new Builder();

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getAlertDefaultBuilder() {
        return alertBuilder;
    }

    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        String[] choices = new String[buttons.length - 1];
        for (int i = 1; i < buttons.length; i++) choices[i - 1] = buttons[i].getText();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setCancelable(cancelable)
                .setItems(choices, (d, which) -> buttons[which + 1].click())
                .setNegativeButton(buttons[0].getText(), (d, which) -> buttons[0].click())
                .create();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(alertBuilder.round);
        dialog.getWindow().setBackgroundDrawable(background);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public static class Builder {
        private float round;

        /** Corner radius of the sheet, in pixels. */
        public Builder round(float round) {
            this.round = round;
            return this;
        }
    }
}

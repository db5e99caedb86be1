package com.company.yijiayi.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Countdown on a "get code" button: while it runs the button is disabled and shows "Ns后重发" in
 * the counting colour; at the end it shows "重新获取" in the normal colour and is enabled again.
 */
public class CountDownUtil {
    private final TextView textView;
    private long countDownMillis = 60 * 1000;
    private int normalColorRes;
    private int countingColorRes;
    private CountDownTimer timer;

    public CountDownUtil(TextView textView) {
        this.textView = textView;
    }

    public CountDownUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    public CountDownUtil setCountDownColor(int normalColorRes, int countingColorRes) {
        this.normalColorRes = normalColorRes;
        this.countingColorRes = countingColorRes;
        return this;
    }

    /**
     * Part of the caller's chain only: the button keeps its own click handler, so a finished
     * countdown lets the user ask for a code again.
     */
    public CountDownUtil setOnClickListener(View.OnClickListener listener) {
        return this;
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        textView.setEnabled(false);
        setColor(countingColorRes);
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
                setColor(normalColorRes);
            }
        }.start();
    }

    private void setColor(int colorRes) {
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        }
    }
}

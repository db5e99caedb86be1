/*
 * Counts down from a time given as days, hours, minutes and seconds, showing the remaining time;
 * setTime resets and stops the count, and start schedules a main-thread tick each second.
 */
package com.company.yijiayi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Text countdown to a live's start, "D天 HH:MM:SS", one step a second after start() until zero.
 */
public class CountDownTimerView extends AppCompatTextView {
    /**
     * Main looper, so every tick updates the text on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // At zero the tick neither decrements nor reposts, so the countdown stops by itself.
            if (seconds > 0) {
                seconds--;
                show();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int day, int hour, int min, int sec) {
        handler.removeCallbacks(tick);
        // 24L makes the sum a long: day 1, hour 2, min 3, sec 4 gives 93784 seconds.
        seconds = ((day * 24L + hour) * 60 + min) * 60 + sec;
        show();
    }

    public void start() {
        handler.removeCallbacks(tick);
        // The first decrement comes one second after start; until then the value from setTime is
        // shown.
        handler.postDelayed(tick, 1000);
    }

    private void show() {
        long s = seconds;
        // 93784 seconds shows as "1天 02:03:04".
        setText(String.format(Locale.CHINA, "%d天 %02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops scheduled ticks so a detached view does not keep counting.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

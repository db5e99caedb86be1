/*
 * Splash screen. A 300 ms animation from 0 to 1 drives a one-time check: once the fraction reaches
 * 0.8, about 240 ms in if frames allow, a 300 ms Rx timer starts, and when it fires MainActivity
 * opens with a fade-out and the splash finishes, roughly 540 ms after launch.
 */
package com.company.yijiayi.base;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashAct extends AppCompatActivity {

    boolean isShowingRubberEffect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this).init();
        startLogoOuterAndAppName();
    }


    private void startLogoOuterAndAppName() {

        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);

        animator.addUpdateListener(valueAnimator -> {
            final double value = valueAnimator.getAnimatedFraction();
            // The flag lets only the first frame at or past 0.8 schedule the switch; because of
            // the else, cancelling at 0.95 happens on a later frame.
            if (value >= 0.8 && !isShowingRubberEffect) {
                isShowingRubberEffect = true;
                finishActivity();
            } else if (value >= 0.95) {
                animator.cancel();
            }
        });
        animator.start();
    }

    private void finishActivity() {

        // The timer runs off the main thread, and observeOn brings the navigation back onto the
        // main thread.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    startActivity(new Intent(SplashAct.this, MainActivity.class));
                    overridePendingTransition(0, android.R.anim.fade_out);
                    finish();
                });
    }

}

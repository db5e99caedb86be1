/*
 * Shows the identity verification menu and opens the identity screen that matches the row tapped:
 * worker, student, doctor or user. There is no presenter, and the loading and error callbacks do
 * nothing, so the screen only navigates.
 */
package com.company.yijiayi.ui.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;

public class VerificationAct extends BaseMvpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        // Binding after setContentView lets the @OnClick handler below reach the four rows.
        ButterKnife.bind(this);
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("身份验证");
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }


    @OnClick({R.id.rl_worker, R.id.rl_student, R.id.rl_doctor, R.id.rl_user})
    public void onViewClicked(View view) {
        // Only the four ids in @OnClick are wired, so each click lands in one of these cases; the
        // new screen opens on top and this one is not finished.
        switch (view.getId()) {
            case R.id.rl_worker:
                startActivity(new Intent(VerificationAct.this, WorkerIdentityAct.class));
                break;
            case R.id.rl_student:
                startActivity(new Intent(VerificationAct.this, StudentIdentityAct.class));
                break;
            case R.id.rl_doctor:
                startActivity(new Intent(VerificationAct.this, DoctorIdentityAct.class));
                break;
            case R.id.rl_user:
                startActivity(new Intent(VerificationAct.this, UserIdentityAct.class));
                break;
        }
    }
}

/*
 * Shows the settings screen, whose only action is logout. Logout deletes the stored UID and TOKEN
 * flags, finishes every activity held by ActivityManagerUtil, opens the phone login screen and
 * closes itself. The screen uses no presenter.
 */
package com.company.yijiayi.ui.mine.view;

import android.content.Intent;
import android.os.Bundle;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.utils.ActivityManagerUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;

/**
 * 设置: logging out drops UID and TOKEN, closes the screens MineFragment registered and opens the
 * login screen.
 */
public class SettingAct extends BaseMvpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            // Flags are cleared before any screen is closed, so the login screen starts with no
            // session.
            SharedManager.clearFlag("UID");
            SharedManager.clearFlag("TOKEN");
            ActivityManagerUtil.getInstance().finishAllActivity();
            // Login starts before this screen finishes, so the task is never left with nothing to
            // show.
            startActivity(new Intent(this, LoginByPhoneAct.class));
            // Also needed for this screen, which is closed here whether or not it is held in
            // ActivityManagerUtil's list.
            finish();
        });
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("设置");
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }
}

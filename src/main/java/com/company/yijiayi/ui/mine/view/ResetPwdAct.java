/*
 * Shows a form with three password fields and checks them when confirm is pressed; only when none
 * is blank and the two new entries match does it pass them to the presenter. The phone and token
 * sent with them are read from SharedManager at click time. The presenter reports back through
 * isModify on success, which closes the screen, or onError, which shows its message.
 */
package com.company.yijiayi.ui.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.mine.bean.ResetPwdBean;
import com.company.yijiayi.ui.mine.contract.resetPwdContract;
import com.company.yijiayi.ui.mine.presenter.resetPwdPresenter;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;

/**
 * 修改密码: the old password and the new one twice, for the phone stored as PHONE.
 */
public class ResetPwdAct extends BaseMvpActivity<resetPwdPresenter> implements resetPwdContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        EditText etOld = findViewById(R.id.et_old_pwd);
        EditText etNew = findViewById(R.id.et_newPwd);
        EditText etConfirm = findViewById(R.id.et_confirm_pwd);
        // Fields are read on each click, so the latest text is always checked.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Trimming means a field with only spaces counts as empty.
            String old = etOld.getText().toString().trim();
            String pwd = etNew.getText().toString().trim();
            String confirm = etConfirm.getText().toString().trim();
            if (TextUtils.isEmpty(old) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirm)) {
                ToastUtils.show("请填写完整信息");
            } else if (!pwd.equals(confirm)) {
                ToastUtils.show("两次输入密码不一致");
            } else {
                // confirm is sent as well, though it equals pwd by this point.
                mPresenter.modifyPassword(SharedManager.getStringFlag("PHONE"), old, pwd, confirm, SharedManager.getStringFlag("TOKEN"));
            }
        });
    }

    @Override
    protected void injectPresenter() {
        // Attaching the view is what lets the presenter call isModify and onError back on this
        // screen.
        mPresenter = new resetPwdPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("修改密码");
    }

    @Override
    public void isModify(ResetPwdBean resetPwdBean) {
        // finish returns the user to the screen that opened this one.
        ToastUtils.show("修改成功");
        finish();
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

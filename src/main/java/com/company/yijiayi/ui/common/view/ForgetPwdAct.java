/*
 * Password reset screen. The code link asks the presenter to send a verification code of type 2 to
 * the phone entered. The confirm button checks that all four fields are filled and that both
 * passwords match, then calls resetPwd. The presenter replies through setCode, which starts a
 * countdown on the code link, and through resetResult, which closes the screen on success. Errors
 * show as toasts.
 */
package com.company.yijiayi.ui.common.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.common.bean.CodeBean;
import com.company.yijiayi.ui.common.contract.ForgetPwdContract;
import com.company.yijiayi.ui.common.presenter.ForgetPwdPresenter;
import com.company.yijiayi.utils.CountDownUtil;
import com.company.yijiayi.utils.ToastUtils;

/**
 * 忘记密码: a code of type 2 is sent to the phone, then the password is reset with it.
 */
public class ForgetPwdAct extends BaseMvpActivity<ForgetPwdPresenter> implements ForgetPwdContract.View {

    private EditText etPhone, etCode, etPwd, etConfirm;
    private TextView tvCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_password);
        etConfirm = findViewById(R.id.et_confirm_pwd);
        tvCode = findViewById(R.id.tv_code);
        // The countdown started in setCode is given this same handler.
        tvCode.setOnClickListener(this::getCode);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            String pwd = etPwd.getText().toString().trim();
            String confirm = etConfirm.getText().toString().trim();
            // The trimmed values are checked, so a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirm)) {
                ToastUtils.show("请填写完整信息");
            } else if (!pwd.equals(confirm)) {
                ToastUtils.show("两次输入密码不一致");
            } else {
                // Both pwd and confirm are sent, although they are already equal at this point.
                mPresenter.resetPwd(phone, code, pwd, confirm);
            }
        });
    }

    private void getCode(View v) {
        // The check uses the untrimmed text, but the request sends the trimmed text. Input of only
        // spaces passes the check and goes out as an empty string.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.show("手机号码不能为空");
        } else {
            mPresenter.getCode(etPhone.getText().toString().trim(), 2);
        }
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new ForgetPwdPresenter();
        // The view must be attached before any request, so the presenter's replies have a view to
        // reach.
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("忘记密码");
    }

    @Override
    public void setCode(CodeBean bean) {
        // A null bean starts no countdown and shows no toast.
        if (bean != null) {
            ToastUtils.show("验证码已发送");
            // 60 * 1000 gives a countdown of 60000 ms.
            new CountDownUtil(tvCode).setCountDownMillis(60 * 1000).setCountDownColor(R.color.tab_color, R.color.code).setOnClickListener(this::getCode).start();
        }
    }

    @Override
    public void resetResult(boolean success) {
        // A false result does nothing here. The screen stays open and this method shows no toast.
        if (success) {
            ToastUtils.show("密码重置成功");
            finish();
        }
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

/*
 * Lets a signed-in user replace the account phone number using a phone field, a verification code
 * field and a confirm button. Text watchers keep the code button enabled only while the phone
 * field has text, and the confirm button enabled only while both fields do. The code button asks
 * the presenter for a code, and setCode starts a 60-second countdown on it. Confirm sends the
 * trimmed phone, the trimmed code and the stored token; resetPhoneStatus closes the screen on
 * success, and onError shows the message as a toast.
 */
package com.company.yijiayi.ui.mine.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.common.bean.CodeBean;
import com.company.yijiayi.ui.mine.contract.resetPhoneContract;
import com.company.yijiayi.ui.mine.presenter.resetPhonePresenter;
import com.company.yijiayi.utils.CountDownUtil;
import com.company.yijiayi.utils.TextSwitchUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;

/**
 * 更换手机号
 */
public class ResetPhoneAct extends BaseMvpActivity<resetPhonePresenter> implements resetPhoneContract.View {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.view_code)
    View viewCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Drives the countdown text on tvCode; it is built in onCreate after binding, so tvCode is
     * already set.
     */
    private CountDownUtil countDownUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);
        ButterKnife.bind(this);
        countDownUtil = new CountDownUtil(tvCode);
        initListener();
    }

    private void initListener() {
        // Each field's underline takes the tab colour while the field has focus and the unselected
        // colour otherwise.
        etPhone.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                viewPhone.setBackground(getDrawable(R.color.tab_color));
            } else {
                viewPhone.setBackground(getDrawable(R.color.color_unselect));
            }
        });
        etPhone.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty phone text disables the code button; verifyInput then updates the confirm
                // button after every edit.
                if (TextUtils.isEmpty(etPhone.getText().toString()))
                    tvCode.setEnabled(false);
                else tvCode.setEnabled(true);
                verifyInput();
            }
        });
        etCode.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                viewCode.setBackground(getDrawable(R.color.tab_color));
            } else {
                viewCode.setBackground(getDrawable(R.color.color_unselect));
            }
        });
        etCode.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable editable) {
                verifyInput();
            }
        });
    }
    /**
     * When both fields have text, confirm is enabled with the login background; otherwise it is
     * disabled with the verify background.
     */
    void verifyInput() {
        String phoneNumber = etPhone.getText().toString();
        String code = etCode.getText().toString();
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(code)) {
            btnLogin.setEnabled(true);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_verify_btn));
        }
    }
    @Override
    protected void injectPresenter() {
        mPresenter = new resetPhonePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        // The shared header is hidden here, so iv_close is the way out.
        setHeaderViewVisible(false);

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


    @OnClick({R.id.btn_login, R.id.iv_close, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login://确认更换
                // The token is read from SharedManager at click time.
                mPresenter.resetPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), SharedManager.getStringFlag("TOKEN"));
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_code://验证码
                if (TextUtils.isEmpty(etPhone.getText().toString()))
                    ToastUtils.show("手机号码不能为空");
                else
                    mPresenter.getCode(etPhone.getText().toString().trim(), 4);
                break;
        }
    }

    @Override
    public void resetPhoneStatus(boolean isSuccess) {
        // A false result leaves the screen open and shows no message here.
        if (isSuccess) {
            ToastUtils.show("更换成功");
            finish();
        }
    }

    @Override
    public void setCode(CodeBean codeBean) {
        // A null bean shows nothing and starts no countdown.
        if (codeBean != null) {
            ToastUtils.show("验证码已发送");
            // Counts down 60 * 1000 = 60000 ms on tvCode with the given colours; the click
            // listener passed in does nothing.
            countDownUtil.setCountDownMillis(60 * 1000).setCountDownColor(R.color.tab_color, R.color.code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).start();
        }
    }
}

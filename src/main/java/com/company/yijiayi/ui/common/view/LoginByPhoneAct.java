/*
 * Phone-number login screen. If a token is already stored, it forwards straight to the main
 * screen; otherwise the user requests an SMS code and logs in with phone plus code. Text and focus
 * listeners keep the code button, the login button and the underline colours in step with the two
 * inputs, and a touch listener turns the right-hand icon into a clear button. Clicks go to the
 * presenter, which answers through setCode, setLoginResult or onError. A successful login stores
 * token, uid and account in SharedManager and routes by the new-user flag.
 */
package com.company.yijiayi.ui.common.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.company.yijiayi.ui.common.bean.CodeBean;
import com.company.yijiayi.ui.common.bean.LoginBean;
import com.company.yijiayi.ui.common.contract.LoginByPhoneContract;
import com.company.yijiayi.ui.common.presenter.LoginByPhonePresenter;
import com.company.yijiayi.utils.ActivityManagerUtil;
import com.company.yijiayi.utils.CountDownUtil;
import com.company.yijiayi.utils.TextSwitchUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;

public class LoginByPhoneAct extends BaseMvpActivity<LoginByPhonePresenter> implements LoginByPhoneContract.View {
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
    @BindView(R.id.tv_loginPwd)
    TextView tvLoginPwd;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_primary)
    TextView tvPrimary;
    /**
     * Drives the 60-second resend countdown shown on tvCode; it is created in onCreate and started
     * in setCode.
     */
    private CountDownUtil countDownUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        ButterKnife.bind(this);
        // A non-empty stored token counts as logged in, so the screen forwards to MainActivity and
        // closes itself.
        if (!TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        countDownUtil = new CountDownUtil(tvCode);
        initListener();
        // The saved account is filled in after initListener has run, so the text watchers fire for
        // it: they enable the code button, show the clear icon and recheck the login button.
        if (!TextUtils.isEmpty(SharedManager.getStringFlag("ACCOUNT"))) {
            etPhone.setText(SharedManager.getStringFlag("ACCOUNT"));
        }

    }

    /**
     * Two separate watchers sit on etPhone, one for the code button and login check and one for
     * the clear icon, and both run on every edit.
     */
    private void initListener() {
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Focus swaps the underline view's colour, tab_color while editing and
                // color_unselect otherwise.
                viewPhone.setBackground(getDrawable(R.color.tab_color));
            } else {
                viewPhone.setBackground(getDrawable(R.color.color_unselect));
            }
        });
        etPhone.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                // The code button is usable only while the phone field has any text; the length
                // check happens on click.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    tvCode.setEnabled(false);
                } else {
                    tvCode.setEnabled(true);

                }
                verifyInput();

            }
        });
        etCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewCode.setBackground(getDrawable(R.color.tab_color));
            } else {
                viewCode.setBackground(getDrawable(R.color.color_unselect));
            }
        });
        etCode.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                verifyInput();

            }
        });
        // The field is normally still empty here, since onCreate sets the saved account later; the
        // watcher below covers that case.
        if (!TextUtils.isEmpty(etPhone.getText())) {
            etPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_clear), null);
        }
        etPhone.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    etPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    etPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_clear), null);
                }
            }
        });
        // Tapping the clear icon on the right clears the phone number
        etPhone.setOnTouchListener((v, event) -> {
            // Index 2 of the compound drawables is the right-hand one, the clear icon; with no
            // icon there is nothing to hit.
            Drawable drawable = etPhone.getCompoundDrawables()[2];
            if (drawable == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // A tap counts only inside the icon's strip at the right edge: with width 600, right
            // padding 20 and a 48px icon, x must exceed 532. Returning false in every case leaves
            // normal EditText touch handling such as cursor placement and focus intact.
            if (event.getX() > etPhone.getWidth() - etPhone.getPaddingRight() - drawable.getIntrinsicWidth()) {
                etPhone.setText("");
            }
            return false;
        });
    }

    /**
     * Called from both fields' watchers. The login button is enabled with shape_login_btn only
     * when both phone and code are non-empty; otherwise it is disabled with shape_verify_btn1.
     */
    void verifyInput() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            btnLogin.setEnabled(false);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_verify_btn1));
        } else {
            btnLogin.setEnabled(true);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
        }
    }

    @Override
    protected void injectPresenter() {
        // Attaching this activity makes the presenter's results come back through setCode,
        // setLoginResult and onError.
        mPresenter = new LoginByPhonePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(false);
    }

    @Override
    public void showLoading(String message) {
        startLoading(message);
    }

    @Override
    public void hideLoading() {
        stopLoading();
    }

    @Override
    public void onError(String errorMessage) {
        // Closes the loading dialog opened by the login click before showing the message.
        hideLoading();
        ToastUtils.show(errorMessage);
    }

    @OnClick({R.id.iv_close, R.id.tv_code, R.id.btn_login, R.id.tv_loginPwd, R.id.iv_wechat, R.id.iv_qq, R.id.tv_use, R.id.tv_primary, R.id.tv_pwd_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing opens MainActivity, then asks ActivityManagerUtil to finish all
                // activities it tracks.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                ActivityManagerUtil.getInstance().finishAllActivity();
                break;
            case R.id.tv_code:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show("手机号码不能为空");
                    return;
                }
                // The raw length is checked, so spaces count: 10 characters are rejected, 11 or
                // more pass, and the trimmed text is sent with type 1.
                if (etPhone.getText().length() < 11) {
                    ToastUtils.show("请填写正确的手机号码");
                    return;
                }
                mPresenter.getCode(etPhone.getText().toString().trim(), 1);
                break;
            case R.id.btn_login:
                // Repeats the emptiness check that verifyInput applies to the button, then
                // requires the agreement checkbox before calling codeLogin with type 2. The
                // loading dialog is ended by setLoginResult or onError.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show("手机号码或验证码不能为空");
                    return;
                } else {
                    if (checkbox.isChecked()) {
                        mPresenter.codeLogin(2, etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                        showLoading("登录中...");
                    } else {
                        ToastUtils.show("请先阅读并同意协议");
                    }
                }
                break;
            case R.id.tv_loginPwd:
            case R.id.tv_pwd_login:
                // Both password-login links forward the pageType extra and the pageId extra
                // (default 0) to LoginByPwdAct.
                startActivity(new Intent(this, LoginByPwdAct.class).putExtra("pageType", getIntent().getStringExtra("pageType")).putExtra("pageId", getIntent().getIntExtra("pageId", 0)));
                finish();
                ActivityManagerUtil.getInstance().finishAllActivity();
                break;
            case R.id.iv_wechat:
                ToastUtils.show("微信登录");
                break;
            case R.id.iv_qq:
                ToastUtils.show("QQ登录");
                break;
            case R.id.tv_use:
                startActivity(new Intent(this, H5Activity.class).putExtra("URL", "https://m.app.example/userAgree").putExtra("Title", "用户协议"));
                break;
            case R.id.tv_primary:
                startActivity(new Intent(this, H5Activity.class).putExtra("URL", "https://m.app.example/yszcAgree").putExtra("Title", "隐私政策"));
                break;
        }
    }


    @Override
    public void setCode(CodeBean codeBean) {
        // A null bean is ignored, so there is no toast and no countdown.
        if (codeBean != null) {
            ToastUtils.show("验证码已发送");
            // The countdown runs for 60000 ms, that is 60 seconds, with tab_color and code as its
            // colours, and passes an empty click listener to CountDownUtil.
            countDownUtil.setCountDownMillis(60000L).setCountDownColor(R.color.tab_color, R.color.code).setOnClickListener(view -> {

            }).start();
        }
    }

    @Override
    public void setLoginResult(LoginBean loginBean) {
        hideLoading();
        if (loginBean != null) {
            // The token is saved with a "Bearer " prefix, the form of an HTTP Bearer credential;
            // onCreate checks this key on the next launch.
            SharedManager.setFlag("TOKEN", "Bearer " + loginBean.getToken().getAccess_token());
            SharedManager.setFlag("UID", loginBean.getUid());
            // Storing the typed phone lets onCreate prefill it next time.
            SharedManager.setFlag("ACCOUNT", etPhone.getText().toString());
            // is_new == 1 sends the user to newUserInfoAct. Only the other branch calls finish(),
            // so this screen stays below it.
            if (loginBean.getIs_new() == 1) {
                startActivity(new Intent(this, newUserInfoAct.class));
            } else {
                // When the screen was opened with a pageType extra, it and pageId (default 0) are
                // passed on to MainActivity.
                if (getIntent().getStringExtra("pageType") != null) {
                    startActivity(new Intent(this, MainActivity.class).putExtra("pageType", getIntent().getStringExtra("pageType")).putExtra("pageId", getIntent().getIntExtra("pageId", 0)));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
            }
        }
    }
}

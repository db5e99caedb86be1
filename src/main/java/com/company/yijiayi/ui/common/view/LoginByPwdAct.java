/*
 * Lets a user sign in with an account and a password. onCreate binds the views, installs the
 * listeners and fills in the account stored under ACCOUNT, and text watchers keep the login button
 * enabled only while both fields hold text. When the agreement checkbox is ticked, tapping login
 * passes the trimmed credentials to LoginByPwdPresenter and shows a loading dialog. The presenter
 * answers through setLoginResult or onError, and both close that dialog. A non-null result stores
 * the token, uid and account in SharedManager and opens MainActivity, passing on any pageType and
 * pageId this screen was started with.
 */
package com.company.yijiayi.ui.common.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.company.yijiayi.ui.common.bean.LoginBean;
import com.company.yijiayi.ui.common.contract.LoginByPwdContract;
import com.company.yijiayi.ui.common.presenter.LoginByPwdPresenter;
import com.company.yijiayi.utils.TextSwitchUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;

/**
 * @description 密码登录
 */
public class LoginByPwdAct extends BaseMvpActivity<LoginByPwdPresenter> implements LoginByPwdContract.View {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.view_code)
    View viewCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.ivCanSee)
    ImageView ivCanSee;
    /**
     * Flipped by each tap on ivCanSee. It starts false, so the first tap applies the masking
     * transformation and sets it to true. The next tap shows the password as plain text and sets
     * it back to false.
     */
    private boolean isCanSee = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_pwd);
        ButterKnife.bind(this);

        // The listeners are installed before the stored account is written, so setting that text
        // fires the watchers: verifyInput runs and the clear icon appears for the filled-in value.
        initListener();
        if (!TextUtils.isEmpty(SharedManager.getStringFlag("ACCOUNT"))) {
            etPhone.setText(SharedManager.getStringFlag("ACCOUNT"));
        }
    }

    private void initListener() {
        // Colours the underline view below each field by focus: tab_color while the field is
        // focused, color_unselect otherwise.
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewPhone.setBackground(getDrawable(R.color.tab_color));
            } else {
                viewPhone.setBackground(getDrawable(R.color.color_unselect));
            }
        });
        // Every edit to either field re-checks both fields through verifyInput.
        etPhone.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable editable) {
                verifyInput();
            }
        });

        etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewCode.setBackground(getDrawable(R.color.tab_color));
            } else {
                viewCode.setBackground(getDrawable(R.color.color_unselect));
            }
        });
        etPassword.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable editable) {
                verifyInput();
            }
        });

        //等于空的时候，不显示，不等于空的时候显示
        if (!TextUtils.isEmpty(etPhone.getText())) {
            // This covers only text already present when the listeners are installed; the watcher
            // below handles every later change.
            etPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_clear), null);
        }
        //添加内容变化监听
        etPhone.addTextChangedListener(new TextSwitchUtil() {

            // This is a second watcher on etPhone, alongside the verifyInput one. It puts the
            // clear icon in the right-hand drawable slot while the field has text and removes it
            // when the field is empty. The touch listener tests that same slot.
            @Override
            public void afterTextChanged(Editable editable) {
                //等于空的时候，不显示，不等于空的时候显示
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    etPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    etPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_clear), null);
                }
            }
        });
        etPhone.setOnTouchListener((v, event) -> {
            // Index 2 is the right-hand compound drawable; when no clear icon is shown, the touch
            // is left alone.
            Drawable drawable = etPhone.getCompoundDrawables()[2];
            if (drawable == null)
                return false;
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            // A release counts as a tap on the icon when it falls within the icon's width inside
            // the right padding. For example, with width 600, paddingRight 20 and an icon 40 wide,
            // any x above 540 clears the field. Every branch returns false, so the EditText still
            // handles the touch itself. Clearing fires the watchers, which hide the icon and
            // disable the button.
            if (event.getX() > etPhone.getWidth() - etPhone.getPaddingRight() - drawable.getIntrinsicWidth()) {
                etPhone.setText("");
            }
            return false;
        });
    }

    /**
     * 是否可以提交登录请求
     */
    void verifyInput() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        // Emptiness is tested on the raw text, so a field holding only spaces counts as filled. An
        // empty field gets a disabled button with the shape_verify_btn1 background; otherwise the
        // button is enabled with shape_login_btn.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            btnLogin.setEnabled(false);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_verify_btn1));
        } else {
            btnLogin.setEnabled(true);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
        }
    }

    @Override
    protected void injectPresenter() {
        // Creates the presenter and attaches this activity as its view, which the presenter needs
        // in order to call setLoginResult and onError here.
        mPresenter = new LoginByPwdPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(false);
    }

    /******************************************** 加载框 ****************************************************/
    @Override
    public void showLoading(String msg) {
        startLoading(msg);
    }

    @Override
    public void hideLoading() {
        stopLoading();
    }

    @Override
    public void onError(String msg) {
        // Closes the dialog opened when the login request was sent, then shows the message as a
        // toast.
        hideLoading();
        ToastUtils.show(msg);
    }

    /******************************************** 点击事件 ****************************************************/
    @OnClick({R.id.iv_close, R.id.tv_forget_pwd, R.id.btn_login, R.id.tv_code_login, R.id.tv_phone_login, R.id.tv_use, R.id.tv_primary, R.id.iv_wechat, R.id.iv_qq, R.id.ivCanSee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing opens MainActivity and finishes this screen, so back does not return
                // here.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdAct.class));
                break;
            case R.id.btn_login:
                // Both fields are checked again here, and then the agreement checkbox must be
                // ticked before the presenter is called. The emptiness test uses the untrimmed
                // text, while the values sent are trimmed.
                if (!TextUtils.isEmpty(etPhone.getText().toString())&&!TextUtils.isEmpty(etPassword.getText().toString())){
                    if (checkbox.isChecked()){
                        mPresenter.pwdLogin(1,etPhone.getText().toString().trim(),etPassword.getText().toString().trim());
                        showLoading("登录中...");
                    }else{
                        ToastUtils.show("请先阅读并同意协议");
                    }
                }else{
                    ToastUtils.show("账号或密码不能为空");
                }
                break;
            case R.id.tv_code_login:
            // Both the code-login and phone-login links open LoginByPhoneAct and keep this screen
            // underneath.
            case R.id.tv_phone_login:
                startActivity(new Intent(this, LoginByPhoneAct.class));
                break;
            case R.id.iv_wechat:
                // Each social-login icon only shows a toast.
                ToastUtils.show("微信登录");
                break;
            case R.id.iv_qq:
                ToastUtils.show("QQ登录");
                break;
            case R.id.tv_use:
                // The agreement pages open in H5Activity, with the page address under URL and a
                // heading under Title.
                startActivity(new Intent(this, H5Activity.class).putExtra("URL", "https://m.app.example/userAgree").putExtra("Title", "用户协议"));
                break;
            case R.id.tv_primary:
                startActivity(new Intent(this, H5Activity.class).putExtra("URL", "https://m.app.example/yszcAgree").putExtra("Title", "隐私政策"));
                break;
            case R.id.ivCanSee:
                if (isCanSee){//显示
                    ivCanSee.setImageDrawable(getResources().getDrawable(R.mipmap.icon_eye));
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());//设置光标位置在最后
                    isCanSee=false;
                }else{//隐藏
                    ivCanSee.setImageDrawable(getResources().getDrawable(R.mipmap.icon_see));
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());//设置光标位置在最后
                    isCanSee=true;
                }
                break;
        }
    }

    @Override
    public void setLoginResult(LoginBean bean) {
        hideLoading();
        // A null result only closes the loading dialog and leaves the user on this screen.
        if (bean!=null) {
            // The token is stored already prefixed with "Bearer ". ACCOUNT is the key onCreate
            // reads to fill in the phone field on the next visit.
            SharedManager.setFlag("TOKEN", "Bearer "+bean.getToken().getAccess_token());
            SharedManager.setFlag("UID", bean.getUid());
            SharedManager.setFlag("ACCOUNT", etPhone.getText().toString());
            // When the launching intent carried a pageType, that value and pageId go on to
            // MainActivity; pageId defaults to 0 if it is absent.
            if (getIntent().getStringExtra("pageType") != null){
                startActivity(new Intent(this, MainActivity.class).putExtra("pageType",getIntent().getStringExtra("pageType")).putExtra("pageId",getIntent().getIntExtra("pageId",0)));
            }else{
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }
}

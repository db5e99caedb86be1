/*
 * Screen for changing the login password. It has two password fields, each with an underline view
 * that changes colour with focus and an eye icon that toggles masking, plus a confirm button. Text
 * watchers on both fields call verifyInput after every edit, so the button is enabled only while
 * both fields hold text. On confirm the texts are checked again. If they pass, an UpdateType event
 * with type 2 carrying the trimmed texts is posted on the default EventBus and the screen closes.
 */
package com.company.yijiayi.ui.common.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.TextSwitchUtil;
import com.company.yijiayi.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class setLoginPwdAct extends BaseMvpActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.ivOld)
    ImageView ivOld;
    @BindView(R.id.view_old)
    View viewOld;
    @BindView(R.id.et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.view_new_pwd)
    View viewNewPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Masking flag for the old-password field, flipped on each eye click; it starts false, so the
     * first click applies password masking and the second shows plain text again.
     */
    private boolean isNew = false;
    /**
     * Same flag for the new-password field, driven only by the iv_new click branch.
     */
    private boolean isConfirm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_pwd);
        // Binding must happen before initListener, which dereferences the bound EditText and View
        // fields; swapping the two calls would throw NullPointerException.
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        //原密码
        etOldPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The underline view doubles as the focus indicator: tab_color while the field has
                // focus, color_unselect otherwise.
                viewOld.setBackground(getDrawable(R.color.tab_color));
            } else {
                viewOld.setBackground(getDrawable(R.color.color_unselect));
            }
        });
        etOldPwd.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                verifyInput();
            }
        });
        //新密码
        etNewPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewNewPwd.setBackground(getDrawable(R.color.tab_color));
            } else {
                viewNewPwd.setBackground(getDrawable(R.color.color_unselect));
            }
        });
        etNewPwd.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                verifyInput();
            }
        });
    }

    /**
     * Recomputes the button state from scratch on every text change in either field, so it needs
     * no stored state; whitespace-only text counts as filled because TextUtils.isEmpty only checks
     * for null or length zero.
     */
    void verifyInput() {
        String oldStr = etOldPwd.getText().toString();
        String newStr = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(oldStr) || TextUtils.isEmpty(newStr)) {
            btnConfirm.setEnabled(false);
            btnConfirm.setBackground(getResources().getDrawable(R.drawable.shape_verify_btn));
        } else {
            btnConfirm.setEnabled(true);
            btnConfirm.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
        }
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    public void showLoading(String params) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void configureTitleBar() {
        // Hides the base title bar; this screen closes through its own iv_close icon instead.
        setHeaderViewVisible(false);
    }

    @OnClick({R.id.iv_close, R.id.ivOld, R.id.iv_new, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ivOld:
                // When isNew is true the field is masked, so this branch reveals the text and
                // swaps the icon.
                if (isNew) {
                    ivOld.setImageDrawable(getResources().getDrawable(R.mipmap.icon_eye));
                    etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method moves the cursor, so it is put back at
                    // the end of the text, the same in both branches.
                    etOldPwd.setSelection(etOldPwd.getText().length());
                    isNew = false;
                } else {
                    ivOld.setImageDrawable(getResources().getDrawable(R.mipmap.icon_see));
                    etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etOldPwd.setSelection(etOldPwd.getText().length());
                    isNew = true;
                }


                break;
            case R.id.iv_new:

                if (isConfirm) {
                    ivNew.setImageDrawable(getResources().getDrawable(R.mipmap.icon_eye));
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNewPwd.setSelection(etNewPwd.getText().length());
                    isConfirm = false;
                } else {
                    ivNew.setImageDrawable(getResources().getDrawable(R.mipmap.icon_see));
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNewPwd.setSelection(etNewPwd.getText().length());
                    isConfirm = true;
                }

                break;
            case R.id.btn_confirm:
                // Repeats the emptiness check because the click can arrive without verifyInput
                // having disabled the button.
                if (TextUtils.isEmpty(etOldPwd.getText().toString()) || TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    ToastUtils.show("请填写完整信息");
                    return;
                }
                // Continues only when both fields hold exactly the same text, compared before
                // trimming; otherwise a mismatch toast is shown and nothing is posted.
                if (!etOldPwd.getText().toString().equals(etNewPwd.getText().toString())) {
                    ToastUtils.show("两次输入密码不一致");
                    return;
                }
                //提交信息
                //type2  修改登录密码
                EventBus.getDefault().post(new UpdateType(etOldPwd.getText().toString().trim(), etNewPwd.getText().toString().trim(), 2));

                // The screen closes right after posting, without waiting for any result.
                finish();
                break;
        }
    }
}

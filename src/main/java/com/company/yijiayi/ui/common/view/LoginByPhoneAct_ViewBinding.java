/*
 * Connects LoginByPhoneAct to its layout. The constructor finds each required view under a root
 * view, casts it to the field's declared type and stores it on the activity. It also attaches a
 * debouncing click listener that forwards each click to onViewClicked. The views that received
 * listeners are kept in private fields so unbind can detach those listeners and null every
 * reference, after which the instance cannot be reused.
 */
package com.company.yijiayi.ui.common.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class LoginByPhoneAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LoginByPhoneAct target;

    private View ivCloseView;
    private View tvCodeView;
    private View btnLoginView;
    private View tvLoginPwdView;
    private View ivWechatView;
    private View ivQqView;
    private View tvUseView;
    private View tvPrimaryView;
    private View tvPwdLoginView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, as onCreate does before ButterKnife.bind.
     */
    public LoginByPhoneAct_ViewBinding(LoginByPhoneAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginByPhoneAct_ViewBinding(final LoginByPhoneAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.viewCode = Utils.findRequiredView(source, R.id.view_code, "field 'viewCode'");
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loginPwd, "field 'tvLoginPwd' and method 'onViewClicked'");
        target.tvLoginPwd = Utils.castView(view, R.id.tv_loginPwd, "field 'tvLoginPwd'", TextView.class);
        tvLoginPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
        target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        ivWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
        target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
        ivQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onViewClicked'");
        target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
        tvUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_primary, "field 'tvPrimary' and method 'onViewClicked'");
        target.tvPrimary = Utils.castView(view, R.id.tv_primary, "field 'tvPrimary'", TextView.class);
        tvPrimaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_pwd_login has a click handler but no field in the activity, so only the listener is
        // set, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_pwd_login, "method 'onViewClicked'");
        tvPwdLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByPhoneAct target = this.target;
        // A second call finds target null and throws instead of working on views that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's hold on its views; any later access to them in
        // the activity would hit a NullPointerException.
        target.ivClose = null;
        target.etPhone = null;
        target.viewPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.viewCode = null;
        target.btnLogin = null;
        target.tvLoginPwd = null;
        target.ivWechat = null;
        target.ivQq = null;
        target.checkbox = null;
        target.tvUse = null;
        target.tvPrimary = null;

        // Removing the listeners breaks the link from each view back to the activity, since each
        // anonymous listener captures target.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvLoginPwdView.setOnClickListener(null);
        tvLoginPwdView = null;
        ivWechatView.setOnClickListener(null);
        ivWechatView = null;
        ivQqView.setOnClickListener(null);
        ivQqView = null;
        tvUseView.setOnClickListener(null);
        tvUseView = null;
        tvPrimaryView.setOnClickListener(null);
        tvPrimaryView = null;
        tvPwdLoginView.setOnClickListener(null);
        tvPwdLoginView = null;
    }
}

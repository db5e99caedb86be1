/*
 * Connects LoginByPwdAct to its layout. The constructor looks up each view by id, assigns the
 * activity's fields, and routes clicks on ten of those views to onViewClicked; unbind reverses all
 * of this. A lookup whose id is absent, or whose view has the wrong type, raises an error naming
 * the field or method that needed it. The clickable views are also kept in this object so unbind
 * can detach their listeners, and unbind may run only once.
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

public class LoginByPwdAct_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind call is detected.
   */
  private LoginByPwdAct target;

  private View ivCloseView;
  private View ivCanSeeView;
  private View btnLoginView;
  private View tvCodeLoginView;
  private View tvForgetPwdView;
  private View ivWechatView;
  private View ivQqView;
  private View tvUseView;
  private View tvPrimaryView;
  private View tvPhoneLoginView;

  public LoginByPwdAct_ViewBinding(LoginByPwdAct target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public LoginByPwdAct_ViewBinding(final LoginByPwdAct target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks on any view that uses it until the main
    // thread runs the re-enable posted after the first click. A quick double tap on close or login
    // therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are assigned directly, with their type checked.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCanSee, "field 'ivCanSee' and method 'onViewClicked'");
    target.ivCanSee = Utils.castView(view, R.id.ivCanSee, "field 'ivCanSee'", ImageView.class);
    ivCanSeeView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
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
    // tv_primary has no field in the activity. It is looked up only to attach the click handler
    // and is kept in tvPrimaryView for unbind; tv_phone_login below works the same way.
    view = Utils.findRequiredView(source, R.id.tv_primary, "method 'onViewClicked'");
    tvPrimaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onViewClicked'");
    tvPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPwdAct target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the activity no longer holds the views after unbinding.
    target.ivClose = null;
    target.etPhone = null;
    target.viewPhone = null;
    target.etPassword = null;
    target.ivCanSee = null;
    target.viewCode = null;
    target.btnLogin = null;
    target.tvCodeLogin = null;
    target.tvForgetPwd = null;
    target.ivWechat = null;
    target.ivQq = null;
    target.checkbox = null;
    target.tvUse = null;

    // Each listener refers to the activity through target, so it is removed from its stored view
    // before that view reference is dropped.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivCanSeeView.setOnClickListener(null);
    ivCanSeeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    tvPrimaryView.setOnClickListener(null);
    tvPrimaryView = null;
    tvPhoneLoginView.setOnClickListener(null);
    tvPhoneLoginView = null;
  }
}

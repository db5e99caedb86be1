/*
 * Looks up each view by id under a source view, casts it and stores it in a field of
 * ResetPhoneAct, and gives three of them a click listener that forwards to onViewClicked. The
 * clickable views are also kept in their own fields so unbind can detach their listeners. Unbind
 * clears the activity's fields and listeners once and throws if called again.
 */
package com.company.yijiayi.ui.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

/**
 * Binds ResetPhoneAct's views from activity_replace_phone and routes its clicks to
 * onViewClicked. Every view is required.
 */
public class ResetPhoneAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private ResetPhoneAct target;

  /**
   * Held only so unbind can remove this view's listener; the other two View fields serve the same
   * purpose.
   */
  private View ivCloseView;

  private View tvCodeView;

  private View btnLoginView;

  public ResetPhoneAct_ViewBinding(ResetPhoneAct target) {
    // With no source given, the activity's decor view is searched, so the binding must come after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPhoneAct_ViewBinding(final ResetPhoneAct target, View source) {
    this.target = target;

    View view;
    // A missing id makes Butter Knife throw with this description rather than return null, so the
    // layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one's
    // handling frame has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Bound as a plain View with no cast, so any widget type in the layout is accepted.
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCode = Utils.findRequiredView(source, R.id.view_code, "field 'viewCode'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPhoneAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above rather than a null
    // field.
    this.target = null;

    target.ivClose = null;
    target.etPhone = null;
    target.viewPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.viewCode = null;
    target.btnLogin = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the activity is not
    // kept alive through its views.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}

/*
 * Wires setLoginPwdAct's fields to its layout views by id and routes clicks on the close icon,
 * both eye icons and the confirm button to its single onViewClicked. The constructor finds each
 * view under the source root, casts it to the field's type and keeps the clickable ones so unbind
 * can detach their listeners. unbind nulls every bound field and listener and may run only once.
 */
package com.company.yijiayi.ui.common.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class setLoginPwdAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private setLoginPwdAct target;

  private View viewIvClose;

  private View viewIvOld;

  private View viewIvNew;

  private View viewBtnConfirm;

  @UiThread
  public setLoginPwdAct_ViewBinding(setLoginPwdAct target) {
    // Activity form: searches the whole window decor view, so setContentView must already have
    // run, as it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public setLoginPwdAct_ViewBinding(final setLoginPwdAct target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message findRequiredView throws when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Debounced listener: rapid repeat taps are ignored, so one double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivOld, "field 'ivOld' and method 'onViewClicked'");
    target.ivOld = Utils.castView(view, R.id.ivOld, "field 'ivOld'", ImageView.class);
    viewIvOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewOld = Utils.findRequiredView(source, R.id.view_old, "field 'viewOld'");
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_new, "field 'ivNew' and method 'onViewClicked'");
    target.ivNew = Utils.castView(view, R.id.iv_new, "field 'ivNew'", ImageView.class);
    viewIvNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewNewPwd = Utils.findRequiredView(source, R.id.view_new_pwd, "field 'viewNewPwd'");
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    setLoginPwdAct target = this.target;
    // A second unbind on the same instance throws here instead of failing later on the
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etOldPwd = null;
    target.ivOld = null;
    target.viewOld = null;
    target.etNewPwd = null;
    target.ivNew = null;
    target.viewNewPwd = null;
    target.btnConfirm = null;

    // Clearing the listeners drops the anonymous listener's reference back to the activity held by
    // each view.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvOld.setOnClickListener(null);
    viewIvOld = null;
    viewIvNew.setOnClickListener(null);
    viewIvNew = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}

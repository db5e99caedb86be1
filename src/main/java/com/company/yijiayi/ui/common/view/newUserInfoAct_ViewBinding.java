/*
 * Wires the views of newUserInfoAct to its fields and click handler, and undoes that wiring later.
 * The constructor looks up each bound view by id under a root view and casts it to the field's
 * type. It attaches a debouncing listener to the seven clickable views, and each listener forwards
 * to onViewClicked. Those seven views are kept so that unbind can detach their listeners. unbind
 * clears every bound field and can run only once.
 */
package com.company.yijiayi.ui.common.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

/**
 * Holds the target and the clicked views between construction and unbind.
 */
public class newUserInfoAct_ViewBinding implements Unbinder {
  private newUserInfoAct target;

  /**
   * Kept only so unbind can remove the listener installed on each view.
   */
  private View userImgClickView;
  private View nickNameClickView;
  private View genderClickView;
  private View birthdayClickView;
  private View areaClickView;
  private View passwordClickView;
  private View completeClickView;

  public newUserInfoAct_ViewBinding(newUserInfoAct target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public newUserInfoAct_ViewBinding(final newUserInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_userImg, "field 'ivUserImg' and method 'onViewClicked'");
    target.ivUserImg = Utils.castView(view, R.id.iv_userImg, "field 'ivUserImg'", ImageView.class);
    userImgClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, then forwards to the shared onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are fetched and cast in one call; a view of the wrong type makes
    // the cast fail with the given description.
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nickName, "field 'llNickName' and method 'onViewClicked'");
    target.llNickName = Utils.castView(view, R.id.ll_nickName, "field 'llNickName'", LinearLayout.class);
    nickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'onViewClicked'");
    target.llGender = Utils.castView(view, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    genderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    passwordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complte, "field 'btnComplte' and method 'onViewClicked'");
    target.btnComplte = Utils.castView(view, R.id.btn_complte, "field 'btnComplte'", Button.class);
    completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These labels are bound after the click rows; onViewClicked reads them, but that can only run
    // after the constructor has finished.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_NickName, "field 'tvNickName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    newUserInfoAct target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the detached layout be collected while the activity object
    // is still held.
    target.ivUserImg = null;
    target.flLayout = null;
    target.llNickName = null;
    target.llGender = null;
    target.llBirthday = null;
    target.llArea = null;
    target.llPassword = null;
    target.btnComplte = null;
    target.tvNickName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.tvPwd = null;

    // Listeners are removed from the stored views, not through the target, because the target's
    // fields were already cleared above.
    userImgClickView.setOnClickListener(null);
    userImgClickView = null;
    nickNameClickView.setOnClickListener(null);
    nickNameClickView = null;
    genderClickView.setOnClickListener(null);
    genderClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    passwordClickView.setOnClickListener(null);
    passwordClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
  }
}

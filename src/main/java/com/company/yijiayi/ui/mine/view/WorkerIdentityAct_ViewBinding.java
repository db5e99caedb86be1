/*
 * Looks up WorkerIdentityAct's views by id under a source view, casts each to its field type and
 * stores it on the activity. Eight views are display-only; seven more get a debouncing click
 * listener that forwards to onViewClicked, so that one method must tell them apart by the View it
 * receives. The clickable views are also kept in this binding's own fields, because unbind needs
 * them to detach their listeners after it has cleared the activity's fields. Binding and unbinding
 * are each done once: a second unbind throws.
 */
package com.company.yijiayi.ui.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import cn.mtjsoft.multiimagelibrary.UploadMultiImageView;

/**
 * Binds WorkerIdentityAct's views from activity_info and routes its clicks to
 * onViewClicked. Every view is required.
 */
public class WorkerIdentityAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as cleared.
   */
  private WorkerIdentityAct target;

  /**
   * These seven View fields exist only for unbind and mirror the activity's btnSubmit and ll
   * fields.
   */
  private View btnSubmitView;

  private View llNameView;

  private View llPhoneNumView;

  private View llHospitalView;

  private View llRoomView;

  private View llGradeView;

  private View llEmailView;

  public WorkerIdentityAct_ViewBinding(WorkerIdentityAct target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public WorkerIdentityAct_ViewBinding(final WorkerIdentityAct target, View source) {
    this.target = target;

    View view;
    // The six text fields only display values; none of them receives a click listener here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // Bound by type from a third-party library, so the layout must declare that exact class under
    // this id.
    target.uploadMultiImageView = Utils.findRequiredViewAsType(source, R.id.uploadMultiImageView, "field 'uploadMultiImageView'", UploadMultiImageView.class);
    // Each clickable view is fetched as a plain View first, then cast, so the uncast View can be
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Each listener captures target, the final parameter, rather than the field, so it keeps
    // working after the field is nulled; unbind removes the listeners for that reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row is a whole LinearLayout, so taps anywhere in the row reach onViewClicked with the
    // row's View.
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phoneNum, "field 'llPhoneNum' and method 'onViewClicked'");
    target.llPhoneNum = Utils.castView(view, R.id.ll_phoneNum, "field 'llPhoneNum'", LinearLayout.class);
    llPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onViewClicked'");
    target.llHospital = Utils.castView(view, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    llHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row is ll_room while its text is tv_department; the two ids are separate, so a layout
    // change must keep both.
    view = Utils.findRequiredView(source, R.id.ll_room, "field 'llRoom' and method 'onViewClicked'");
    target.llRoom = Utils.castView(view, R.id.ll_room, "field 'llRoom'", LinearLayout.class);
    llRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onViewClicked'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onViewClicked'");
    target.llEmail = Utils.castView(view, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and not clickable; like the other fields it must exist or the constructor throws.
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkerIdentityAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above before touching any fields.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.tvName = null;
    target.tvPhone = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.tvGrade = null;
    target.tvEmail = null;
    target.uploadMultiImageView = null;
    target.btnSubmit = null;
    target.llName = null;
    target.llPhoneNum = null;
    target.llHospital = null;
    target.llRoom = null;
    target.llGrade = null;
    target.llEmail = null;
    target.tvFlag = null;

    // Listeners are removed from the kept Views, since the activity's fields are already null by
    // this point.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llPhoneNumView.setOnClickListener(null);
    llPhoneNumView = null;
    llHospitalView.setOnClickListener(null);
    llHospitalView = null;
    llRoomView.setOnClickListener(null);
    llRoomView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
  }
}

/*
 * Connects a teacher row holder to its photo, label and name views, and releases them. The
 * constructor casts and stores each view found by id under source. unbind nulls the three fields
 * and throws if the binding was already cleared.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class TeacherListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TeacherListAdapter.MyViewHolder target;

  public TeacherListAdapter$MyViewHolder_ViewBinding(TeacherListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view throws, and the message names the field.
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacherName, "field 'tvTeacherName'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeacher = null;
    target.tvFlag = null;
    target.tvTeacherName = null;
  }
}

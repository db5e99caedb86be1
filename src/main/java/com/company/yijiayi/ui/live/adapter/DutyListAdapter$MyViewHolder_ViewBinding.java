/*
 * Wires a MyViewHolder's two text fields to views found by id under the row's root view, and
 * clears them again on unbind. The constructor fills both fields before the holder is used, and
 * unbind may run only once per binding.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class DutyListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DutyListAdapter.MyViewHolder target;

  @UiThread
  public DutyListAdapter$MyViewHolder_ViewBinding(DutyListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyListAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDesc = null;
  }
}

/*
 * Connects a teaching-video row holder to its four views and releases them again. The constructor
 * stores each view found by id under source into the holder. unbind clears those fields and drops
 * the holder, and a second call throws because the holder reference is already null.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class TeachVideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TeachVideoAdapter.MyViewHolder target;

  public TeachVideoAdapter$MyViewHolder_ViewBinding(TeachVideoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the message names the
    // field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachVideoAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}

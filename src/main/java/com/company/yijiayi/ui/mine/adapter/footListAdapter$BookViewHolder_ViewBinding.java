/*
 * Connects the seven view fields of a footListAdapter.BookViewHolder to the views of one inflated
 * row, and later releases them. The constructor must run before the holder's fields are read, and
 * unbind can undo it only once.
 */
package com.company.yijiayi.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class footListAdapter$BookViewHolder_ViewBinding implements Unbinder {
  private footListAdapter.BookViewHolder target;

  /**
   * Each lookup searches source by resource ID. Utils.findRequiredViewAsType throws if an ID is
   * absent or its view is not the given class, and the quoted field text names the field in that
   * error.
   */
  public footListAdapter$BookViewHolder_ViewBinding(footListAdapter.BookViewHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLivingGray = Utils.findRequiredViewAsType(source, R.id.iv_living_gray, "field 'ivLivingGray'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
  }

  @Override
  public void unbind() {
    footListAdapter.BookViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvStatus = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.ivLivingGray = null;
    target.tvTime = null;
    target.tvBook = null;
  }
}

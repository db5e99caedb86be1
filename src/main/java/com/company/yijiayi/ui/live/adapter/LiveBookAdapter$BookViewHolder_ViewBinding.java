/*
 * Connects a BookViewHolder to its row layout. The constructor finds the cover, card, title, live
 * indicator, time and booking-button views by id and stores each one in the holder, and unbind
 * nulls every one of them.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class LiveBookAdapter$BookViewHolder_ViewBinding implements Unbinder {
  private LiveBookAdapter.BookViewHolder target;

  @UiThread
  public LiveBookAdapter$BookViewHolder_ViewBinding(LiveBookAdapter.BookViewHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivLivingGray is required here, so both row layouts the adapter inflates must contain this
    // id.
    target.ivLivingGray = Utils.findRequiredViewAsType(source, R.id.iv_living_gray, "field 'ivLivingGray'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBookAdapter.BookViewHolder target = this.target;
    // The target is cleared before the fields, and a second unbind throws because it finds no
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.ivLivingGray = null;
    target.tvTime = null;
    target.tvBook = null;
  }
}

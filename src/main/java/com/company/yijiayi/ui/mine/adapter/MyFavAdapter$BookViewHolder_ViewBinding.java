/*
 * Binds the seven view fields of a favourites-row holder to the views with matching ids in the
 * row, and clears them on unbind. Each lookup goes through findRequiredViewAsType, which throws
 * when the id is missing or the view is of another type. The row layout must therefore keep every
 * one of these ids, including the CardView at cv_layout.
 */
package com.company.yijiayi.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class MyFavAdapter$BookViewHolder_ViewBinding implements Unbinder {
  private MyFavAdapter.BookViewHolder target;

  @UiThread
  public MyFavAdapter$BookViewHolder_ViewBinding(MyFavAdapter.BookViewHolder target, View source) {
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
  @CallSuper
  public void unbind() {
    MyFavAdapter.BookViewHolder target = this.target;
    // Unbind works once; a target already set to null means the bindings were cleared, and a
    // repeat call throws.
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

/*
 * Fills the hot card's holder with its cover image, card container, title, content, count and like
 * views from the inflated item view, then nulls those same six fields on unbind. The holder's own
 * ButterKnife.bind call builds this binding. Unbind works only once, because the first call clears
 * the target and a second call throws.
 */
package com.company.yijiayi.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class HomeHotAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeHotAdapter.MyViewHolder target;

  @UiThread
  public HomeHotAdapter$MyViewHolder_ViewBinding(HomeHotAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvHotCount = Utils.findRequiredViewAsType(source, R.id.tv_hot_count, "field 'tvHotCount'", TextView.class);
    target.tvHotFav = Utils.findRequiredViewAsType(source, R.id.tv_hot_fav, "field 'tvHotFav'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotAdapter.MyViewHolder target = this.target;
    // The local copy keeps the holder reachable for the nulling below after this.target is
    // cleared, and that cleared target is also what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvUpdate = null;
    target.tvHotCount = null;
    target.tvHotFav = null;
  }
}

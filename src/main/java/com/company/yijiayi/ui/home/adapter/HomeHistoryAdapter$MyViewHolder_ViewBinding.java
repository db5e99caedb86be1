/*
 * Fills the history row's holder with its cover image, title and play-count views from the
 * inflated item view, and clears those fields again on unbind. Unbind can run only once, because
 * the first call nulls the target.
 */
package com.company.yijiayi.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class HomeHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeHistoryAdapter.MyViewHolder target;

  @UiThread
  public HomeHistoryAdapter$MyViewHolder_ViewBinding(HomeHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.newsBg = Utils.findRequiredViewAsType(source, R.id.news_bg, "field 'newsBg'", ImageView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHistoryAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling fields on
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsBg = null;
    target.tvLiveTitle = null;
    target.tvCount = null;
  }
}

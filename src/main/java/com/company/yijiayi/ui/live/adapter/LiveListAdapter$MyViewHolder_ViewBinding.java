/*
 * Fills each view field of a live-list row holder with the matching view from the inflated row,
 * and later empties those fields again. ButterKnife.bind in the holder's constructor creates this
 * object with the holder and its root view. unbind may then run once, nulling the same eight
 * fields the constructor set.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

/**
 * Binds LiveListAdapter.MyViewHolder to item_live_list views. Every id must exist with the listed type,
 * or findRequiredViewAsType throws when the holder is created.
 */
public class LiveListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private LiveListAdapter.MyViewHolder target;

  public LiveListAdapter$MyViewHolder_ViewBinding(LiveListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvActionTime = Utils.findRequiredViewAsType(source, R.id.tv_action_time, "field 'tvActionTime'", TextView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv_book_num = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tv_book_num'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the holder's fields can still be nulled
    // below. Calling unbind twice throws instead of silently doing nothing.
    LiveListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvActionTime = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvUpdate = null;
    target.tvNum = null;
    target.tv_book_num = null;
    target.tvSubscribe = null;
  }
}

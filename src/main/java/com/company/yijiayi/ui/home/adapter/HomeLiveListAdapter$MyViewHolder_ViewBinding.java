/*
 * Looks up the eight view fields of a HomeLiveListAdapter.MyViewHolder in its home_live_list row,
 * assigns them, and nulls them all on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by name, so the field names and ids here must match the holder's @BindView
 * declarations.
 */
package com.company.yijiayi.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class HomeLiveListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeLiveListAdapter.MyViewHolder target;

  public HomeLiveListAdapter$MyViewHolder_ViewBinding(HomeLiveListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not of the stated
    // class, and the message names the field.
    target.newsBg = Utils.findRequiredViewAsType(source, R.id.news_bg, "field 'newsBg'", ImageView.class);
    target.ivLivingWhite = Utils.findRequiredViewAsType(source, R.id.iv_living_white, "field 'ivLivingWhite'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeLiveListAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared first and the second call fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsBg = null;
    target.ivLivingWhite = null;
    target.tvStatus = null;
    target.rlLeft = null;
    target.tvTime = null;
    target.tvLiveTitle = null;
    target.tvNum = null;
    target.tvBook = null;
  }
}

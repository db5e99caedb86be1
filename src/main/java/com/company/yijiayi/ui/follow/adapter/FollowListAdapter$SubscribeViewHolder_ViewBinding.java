/*
 * Finds the seven views of a subscription card row by id in a source view and assigns them to a
 * FollowListAdapter.SubscribeViewHolder. unbind sets the same fields back to null. The constructor
 * must run before unbind. unbind works a single time: it nulls the stored target first, so a
 * repeated call throws IllegalStateException.
 */
package com.company.yijiayi.ui.follow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class FollowListAdapter$SubscribeViewHolder_ViewBinding implements Unbinder {
  private FollowListAdapter.SubscribeViewHolder target;

  public FollowListAdapter$SubscribeViewHolder_ViewBinding(
      FollowListAdapter.SubscribeViewHolder target, View source) {
    this.target = target;

    // Every id here is required, including tv_action_time, which the adapter hides. So the
    // subscription layout must define all seven or construction throws.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvActionTime = Utils.findRequiredViewAsType(source, R.id.tv_action_time, "field 'tvActionTime'", TextView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowListAdapter.SubscribeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind hit the null check instead.
    this.target = null;

    target.ivBg = null;
    target.tvActionTime = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvUpdate = null;
    target.tvNum = null;
    target.tvSubscribe = null;
  }
}

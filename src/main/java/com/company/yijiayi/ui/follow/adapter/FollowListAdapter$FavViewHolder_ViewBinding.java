/*
 * Finds the five views of a play-count card row by id in a source view and assigns them to a
 * FollowListAdapter.FavViewHolder. unbind nulls those fields again. unbind can run only once,
 * because it clears the stored target before anything else.
 */
package com.company.yijiayi.ui.follow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class FollowListAdapter$FavViewHolder_ViewBinding implements Unbinder {
  private FollowListAdapter.FavViewHolder target;

  public FollowListAdapter$FavViewHolder_ViewBinding(FollowListAdapter.FavViewHolder target,
      View source) {
    this.target = target;

    // The play layout must hold all five ids with these view types. Otherwise construction throws
    // an exception naming the missing field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowListAdapter.FavViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvNum = null;
  }
}

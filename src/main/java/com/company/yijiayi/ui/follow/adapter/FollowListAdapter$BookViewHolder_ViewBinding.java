/*
 * Looks up the seven views of a booking card row by id inside a given root view and stores them
 * into the fields of a FollowListAdapter.BookViewHolder. The constructor does every lookup at
 * once. unbind later sets those fields back to null. unbind works once per instance: it clears the
 * stored target first, so a second call throws.
 */
package com.company.yijiayi.ui.follow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class FollowListAdapter$BookViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. Null afterwards marks the binding as already cleared.
   */
  private FollowListAdapter.BookViewHolder target;

  public FollowListAdapter$BookViewHolder_ViewBinding(FollowListAdapter.BookViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view is not of the given
    // class. So the booking layout must define all seven ids with these types.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvActionTime = Utils.findRequiredViewAsType(source, R.id.tv_action_time, "field 'tvActionTime'", TextView.class);
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowListAdapter.BookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later unbind call fails the check
    // above.
    this.target = null;

    target.ivBg = null;
    target.tvActionTime = null;
    target.tvBookNum = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvBook = null;
  }
}

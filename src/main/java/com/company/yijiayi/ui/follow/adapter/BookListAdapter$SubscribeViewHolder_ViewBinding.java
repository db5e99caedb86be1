/*
 * Binds the seven views of a subscribed-collection row into a BookListAdapter.SubscribeViewHolder
 * by layout id, and releases them on unbind. Every lookup runs in the constructor, so the holder's
 * fields are set before the adapter first binds data to it. Each binding object can be unbound
 * only once.
 */
package com.company.yijiayi.ui.follow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class BookListAdapter$SubscribeViewHolder_ViewBinding implements Unbinder {
  private BookListAdapter.SubscribeViewHolder target;

  public BookListAdapter$SubscribeViewHolder_ViewBinding(
      BookListAdapter.SubscribeViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from source or the view has a different
    // class; the quoted name identifies the field in the error.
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
    BookListAdapter.SubscribeViewHolder target = this.target;
    // Clearing the stored target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

/*
 * Binds the seven view fields of a subscription-row holder to the views with matching ids in the
 * row, and clears them on unbind. findRequiredViewAsType throws when an id is missing or a view is
 * of another type. The row layout must therefore keep all seven ids, the CardView at cv_layout
 * among them.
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

public class SubscribeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubscribeListAdapter.MyViewHolder target;

  @UiThread
  public SubscribeListAdapter$MyViewHolder_ViewBinding(SubscribeListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvActionTime = Utils.findRequiredViewAsType(source, R.id.tv_action_time, "field 'tvActionTime'", TextView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeListAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its view references once unbound.
    target.ivBg = null;
    target.tvActionTime = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvUpdate = null;
    target.tvNum = null;
    target.tvSubscribe = null;
  }
}

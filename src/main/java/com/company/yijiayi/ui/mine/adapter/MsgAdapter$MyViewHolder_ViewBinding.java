/*
 * Binds the four view fields of a message-row holder to the views with matching ids inside the
 * row, and clears them again on unbind. The constructor uses findRequiredViewAsType, which throws
 * when an id is missing or the view has another type, so a layout change must keep these ids and
 * types.
 */
package com.company.yijiayi.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class MsgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MsgAdapter.MyViewHolder target;

  @UiThread
  public MsgAdapter$MyViewHolder_ViewBinding(MsgAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvMsgDesc = Utils.findRequiredViewAsType(source, R.id.tv_msg_desc, "field 'tvMsgDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvMsgTitle = null;
    target.ivBg = null;
    target.tvMsgDesc = null;
  }
}

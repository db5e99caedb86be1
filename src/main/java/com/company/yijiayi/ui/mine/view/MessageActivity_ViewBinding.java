/*
 * Looks up MessageActivity's refresh wrapper by id from the activity's decor view or a supplied
 * root and assigns it to the field; unbind clears it and rejects a second call with
 * IllegalStateException.
 */
package com.company.yijiayi.ui.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Resolved by id and checked to be a RecyclerRefreshViewWrapper, failing with the field name
    // if it is absent or of another type.
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rvMsg, "field 'rvMsg'", RecyclerRefreshViewWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMsg = null;
  }
}

/*
 * Finds the rvList view under the fragment's view and assigns it, throwing if the id is missing or
 * the view has another type; unbind nulls it and throws if the bindings were already cleared.
 */
package com.company.yijiayi.ui.follow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

public class FollowListFrag_ViewBinding implements Unbinder {
  private FollowListFrag target;

  @UiThread
  public FollowListFrag_ViewBinding(FollowListFrag target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerRefreshViewWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

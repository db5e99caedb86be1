/*
 * Finds rvList under the source view, type-checks it as RecyclerRefreshViewWrapper and stores it
 * on the fragment. unbind nulls that field and throws if it is called a second time.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

public class LiveHomeFrag_ViewBinding implements Unbinder {
  private LiveHomeFrag target;

  public LiveHomeFrag_ViewBinding(LiveHomeFrag target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerRefreshViewWrapper.class);
  }

  @Override
  public void unbind() {
    LiveHomeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

/*
 * Binds FavActivity's list and empty-state views by id from a given root, and unbind detaches them
 * again. The one-argument constructor uses the window's decor view as that root; unbind nulls both
 * fields and throws if called a second time.
 */
package com.company.yijiayi.ui.mine.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FavActivity_ViewBinding implements Unbinder {
  private FavActivity target;

  @UiThread
  public FavActivity_ViewBinding(FavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavActivity_ViewBinding(FavActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the stated class,
    // naming the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.rlNoneData = Utils.findRequiredViewAsType(source, R.id.rl_none_data, "field 'rlNoneData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlNoneData = null;
  }
}

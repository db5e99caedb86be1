/*
 * Binds BookActivity's list view through ButterKnife and releases it. The one-argument constructor
 * searches from the activity's decor view. unbind nulls the field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.company.yijiayi.ui.mine.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

public class BookActivity_ViewBinding implements Unbinder {
  private BookActivity target;

  public BookActivity_ViewBinding(BookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookActivity_ViewBinding(BookActivity target, View source) {
    this.target = target;

    target.rvBookList = Utils.findRequiredViewAsType(source, R.id.rvBookList, "field 'rvBookList'", RecyclerRefreshViewWrapper.class);
  }

  @Override
  public void unbind() {
    BookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBookList = null;
  }
}

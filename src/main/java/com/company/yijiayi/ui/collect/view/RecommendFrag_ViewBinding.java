/*
 * Binds RecommendFrag's refresh list wrapper and flag text from the fragment's view, and clears
 * both on unbind so they are not held past the view's life; binding fails at once if either view
 * is missing.
 */
package com.company.yijiayi.ui.collect.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

public class RecommendFrag_ViewBinding implements Unbinder {
  private RecommendFrag target;

  public RecommendFrag_ViewBinding(RecommendFrag target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerRefreshViewWrapper.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendFrag target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvFlag = null;
  }
}

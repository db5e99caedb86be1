/*
 * Wires a CollectListFrag's list view and empty-state layout from an inflated view tree, and
 * clears both on unbind so the fragment keeps no view references afterwards; binding fails at once
 * if either view is missing or of the wrong type.
 */
package com.company.yijiayi.ui.collect.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class CollectListFrag_ViewBinding implements Unbinder {
  private CollectListFrag target;

  public CollectListFrag_ViewBinding(CollectListFrag target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rlNone = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rlNone'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectListFrag target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlNone = null;
  }
}

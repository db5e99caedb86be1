/*
 * Binds FollowFragment's search box, tab strip and pager under the fragment's inflated view and
 * routes a click on the search box to the no-argument onViewClicked. unbind clears the three
 * fields and the search box listener, and throws if called twice.
 */
package com.company.yijiayi.ui.follow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.google.android.material.tabs.TabLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  /**
   * Kept only so unbind can remove the click listener from the search box.
   */
  private View viewEtSearch;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", TextView.class);
    viewEtSearch = view;
    // Debounced, so rapid repeat taps on the search box are ignored rather than each starting
    // SearchActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabFollow = Utils.findRequiredViewAsType(source, R.id.tab_follow, "field 'tabFollow'", TabLayout.class);
    target.vpFollow = Utils.findRequiredViewAsType(source, R.id.vp_follow, "field 'vpFollow'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tabFollow = null;
    target.vpFollow = null;

    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
  }
}

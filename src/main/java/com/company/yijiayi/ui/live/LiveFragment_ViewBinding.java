/*
 * Connects LiveFragment's annotated fields to views in the inflated layout by id, and hooks the
 * search box click to onViewClicked; ButterKnife.bind in initView creates it. unbind reverses this
 * by clearing the fields and the click listener, and may run only once.
 */
package com.company.yijiayi.ui.live;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.MyVIewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private LiveFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View etSearchView;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that message.
    target.tabFav = Utils.findRequiredViewAsType(source, R.id.tab_fav, "field 'tabFav'", TabLayout.class);
    target.vpFav = Utils.findRequiredViewAsType(source, R.id.vp_fav, "field 'vpFav'", MyVIewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBook = Utils.findRequiredViewAsType(source, R.id.rl_book, "field 'rlBook'", RelativeLayout.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rvBook, "field 'rvBook'", RecyclerView.class);
    target.tvBookMore = Utils.findRequiredViewAsType(source, R.id.tv_book_more, "field 'tvBookMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etSearch, "method 'onViewClicked'");
    etSearchView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so rapid
    // taps open search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind throws instead of clearing bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFav = null;
    target.vpFav = null;
    target.banner = null;
    target.refreshLayout = null;
    target.rlBook = null;
    target.rvBook = null;
    target.tvBookMore = null;

    // Removing the listener drops its reference to target, so the search view no longer holds the
    // fragment.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}

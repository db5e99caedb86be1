/*
 * Connects CollectFragment's fields to views in its inflated layout and disconnects them on
 * unbind. The constructor looks up each required view by id and casts it to the field's type. It
 * also attaches a click listener to etSearch that calls onViewClicked. unbind nulls the fields and
 * removes the listener, and it may run only once.
 */
package com.company.yijiayi.ui.collect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.MyVIewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  private View etSearchView;

  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", TextView.class);
    // The view is kept so that unbind can remove its listener after the fragment's field is
    // nulled.
    etSearchView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tabCollect = Utils.findRequiredViewAsType(source, R.id.tab_collect, "field 'tabCollect'", TabLayout.class);
    target.vpCollect = Utils.findRequiredViewAsType(source, R.id.vp_collect, "field 'vpCollect'", MyVIewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tabCollect = null;
    target.vpCollect = null;
    target.banner = null;
    target.refreshLayout = null;

    // Clearing the listener releases its reference to the fragment.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}

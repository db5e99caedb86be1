/*
 * Binds HomeMoreActivity's tabMore and vpMore fields to the views with ids tab_more and vp_more.
 * unbind nulls both fields and clears target, so a second unbind throws IllegalStateException.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.google.android.material.tabs.TabLayout;

public class HomeMoreActivity_ViewBinding implements Unbinder {
  private HomeMoreActivity target;

  /**
   * Searches the window's decor view, so setContentView must have run before this binding is made.
   */
  public HomeMoreActivity_ViewBinding(HomeMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeMoreActivity_ViewBinding(HomeMoreActivity target, View source) {
    this.target = target;

    target.tabMore = Utils.findRequiredViewAsType(source, R.id.tab_more, "field 'tabMore'", TabLayout.class);
    target.vpMore = Utils.findRequiredViewAsType(source, R.id.vp_more, "field 'vpMore'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMore = null;
    target.vpMore = null;
  }
}

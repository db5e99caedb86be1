/*
 * Binds LiveHotFragment's annotated fields to views found under a root view. It also wires clicks
 * on the three "more" text views to onViewClicked through DebouncingOnClickListener. The three
 * clickable views are kept in fields so unbind can detach their listeners. unbind then sets every
 * bound field and reference to null.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.google.android.material.tabs.TabLayout;

public class LiveHotFragment_ViewBinding implements Unbinder {
  private LiveHotFragment target;

  /**
   * These three fields hold the clickable views so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View view7f0a04f7;

  private View view7f0a04ee;

  private View view7f0a0523;

  @UiThread
  public LiveHotFragment_ViewBinding(final LiveHotFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rvLive, "field 'rvLive'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rvHot, "field 'rvHot'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_more, "field 'tvLiveMore' and method 'onViewClicked'");
    target.tvLiveMore = Utils.castView(view, R.id.tv_live_more, "field 'tvLiveMore'", TextView.class);
    view7f0a04f7 = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // double tap opens HomeMoreActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore' and method 'onViewClicked'");
    target.tvHotMore = Utils.castView(view, R.id.tv_hot_more, "field 'tvHotMore'", TextView.class);
    view7f0a04ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore' and method 'onViewClicked'");
    target.tvRecommendMore = Utils.castView(view, R.id.tv_recommend_more, "field 'tvRecommendMore'", TextView.class);
    view7f0a0523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRecent = Utils.findRequiredViewAsType(source, R.id.rl_recent, "field 'rlRecent'", RelativeLayout.class);
    target.rlHot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    target.rlNone = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rlNone'", RelativeLayout.class);
    target.tabLive = Utils.findRequiredViewAsType(source, R.id.tab_live, "field 'tabLive'", TabLayout.class);
    target.vpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'vpLive'", ViewPager.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHotFragment target = this.target;
    // A second unbind call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLive = null;
    target.rvHot = null;
    target.rvRecommend = null;
    target.tvLiveMore = null;
    target.tvHotMore = null;
    target.tvRecommendMore = null;
    target.rlRecent = null;
    target.rlHot = null;
    target.rlRecommend = null;
    target.rlNone = null;
    target.tabLive = null;
    target.vpLive = null;
    target.iv1 = null;
    target.tvNone = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    view7f0a04f7.setOnClickListener(null);
    view7f0a04f7 = null;
    view7f0a04ee.setOnClickListener(null);
    view7f0a04ee = null;
    view7f0a0523.setOnClickListener(null);
    view7f0a0523 = null;
  }
}

/*
 * Looks up the home screen's views inside the given root view, stores them in the fragment's
 * fields, and sends clicks on the search box, the live "more" link and the history "more" link to
 * the fragment's onViewClicked. The constructor runs once before unbind. Unbind then clears every
 * field and listener the constructor set, and a second unbind throws because the stored target is
 * already null. Each lookup fails at once with its description text if the layout lacks that id or
 * the view has another type.
 */
package com.company.yijiayi.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These three fields keep the clickable views (etSearch, tv_live_more and tv_history_more, in
   * that order) so unbind can remove their listeners after the fragment's own fields are nulled.
   */
  private View view7f0a00eb;

  private View view7f0a04f7;

  private View view7f0a04ea;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the listener, so the view is first found as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", TextView.class);
    view7f0a00eb = view;
    // The debouncing listener drops rapid repeat clicks. All three listeners call the same
    // onViewClicked with the clicked view, so that view is what tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_more, "field 'tvLiveMore' and method 'onViewClicked'");
    target.tvLiveMore = Utils.castView(view, R.id.tv_live_more, "field 'tvLiveMore'", TextView.class);
    view7f0a04f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRecent = Utils.findRequiredViewAsType(source, R.id.rl_recent, "field 'rlRecent'", RelativeLayout.class);
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rvLive, "field 'rvLive'", RecyclerView.class);
    // tvHotMore is stored on the fragment but gets no click listener here, unlike tvLiveMore.
    target.tvHotMore = Utils.findRequiredViewAsType(source, R.id.tv_hot_more, "field 'tvHotMore'", TextView.class);
    target.rlHot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rvHot, "field 'rvHot'", RecyclerView.class);
    target.tvRecommendMore = Utils.findRequiredViewAsType(source, R.id.tv_recommend_more, "field 'tvRecommendMore'", TextView.class);
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerRefreshViewWrapper.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.rlNone = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rlNone'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    // This view gets a click handler but no fragment field, so view7f0a04ea is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.tv_history_more, "method 'onViewClicked'");
    view7f0a04ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fragment's fields can still be
    // nulled below.
    HomeFragment target = this.target;
    // Guards against a repeat call, because the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.tvLiveMore = null;
    target.rlRecent = null;
    target.rvLive = null;
    target.tvHotMore = null;
    target.rlHot = null;
    target.rvHot = null;
    target.tvRecommendMore = null;
    target.rlRecommend = null;
    target.rvRecommend = null;
    target.iv1 = null;
    target.tvNone = null;
    target.rlNone = null;
    target.rlHistory = null;
    target.rvHistory = null;

    // Removing the listeners drops the reference to the fragment that the anonymous listener
    // classes hold through each view.
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
    view7f0a04f7.setOnClickListener(null);
    view7f0a04f7 = null;
    view7f0a04ea.setOnClickListener(null);
    view7f0a04ea = null;
  }
}

/*
 * Binds NewsDetailAct's annotated view fields by looking up their ids in a source view, and routes
 * clicks on iv_news_fav to onViewClicked. Each required lookup throws if the view is missing or
 * has the wrong type, so the layout must contain every id listed here. unbind clears every field
 * and the click listener, and it can run only once.
 */
package com.company.yijiayi.ui.home.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class NewsDetailAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where it is set to null to mark the bindings as cleared.
   */
  private NewsDetailAct target;

  /**
   * Kept only so that unbind can remove the click listener it installed.
   */
  private View ivNewsFavView;

  public NewsDetailAct_ViewBinding(NewsDetailAct target) {
    // The window's decor view is used as the source, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailAct_ViewBinding(final NewsDetailAct target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvNewTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_title, "field 'tvNewTitle'", TextView.class);
    target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tvNewTime'", TextView.class);
    target.tvHotCount = Utils.findRequiredViewAsType(source, R.id.tv_hot_count, "field 'tvHotCount'", TextView.class);
    target.tvHotFav = Utils.findRequiredViewAsType(source, R.id.tv_hot_fav, "field 'tvHotFav'", TextView.class);
    target.tvNewsSummary = Utils.findRequiredViewAsType(source, R.id.tv_news_summary, "field 'tvNewsSummary'", TextView.class);
    target.tvNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tvNewsContent'", TextView.class);
    // The favourite view is looked up once and used both for the field and for the click listener.
    View view = Utils.findRequiredView(source, R.id.iv_news_fav, "field 'ivNewsFav' and method 'onViewClicked'");
    target.ivNewsFav = Utils.castView(view, R.id.iv_news_fav, "field 'ivNewsFav'", ImageView.class);
    ivNewsFavView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvFavText = Utils.findRequiredViewAsType(source, R.id.tv_fav_text, "field 'tvFavText'", TextView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.newsContent = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'newsContent'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsDetailAct target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.ivImg = null;
    target.tvNewTitle = null;
    target.tvNewTime = null;
    target.tvHotCount = null;
    target.tvHotFav = null;
    target.tvNewsSummary = null;
    target.tvNewsContent = null;
    target.ivNewsFav = null;
    target.tvFavText = null;
    target.rvHot = null;
    target.llHot = null;
    target.newsContent = null;

    // Removing the listener stops the view from keeping the activity reachable through the click
    // callback.
    ivNewsFavView.setOnClickListener(null);
    ivNewsFavView = null;
  }
}

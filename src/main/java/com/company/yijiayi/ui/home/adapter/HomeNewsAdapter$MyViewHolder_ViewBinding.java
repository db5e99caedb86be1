/*
 * Assigns the four view fields of a HomeNewsAdapter.MyViewHolder from its item_home_news row,
 * including a RealtimeBlurView, and nulls them on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by name.
 */
package com.company.yijiayi.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.github.mmin18.widget.RealtimeBlurView;

public class HomeNewsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeNewsAdapter.MyViewHolder target;

  public HomeNewsAdapter$MyViewHolder_ViewBinding(HomeNewsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if an id is missing from source or its view is of another class.
    target.newsBg = Utils.findRequiredViewAsType(source, R.id.news_bg, "field 'newsBg'", ImageView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsNum = Utils.findRequiredViewAsType(source, R.id.tv_news_num, "field 'tvNewsNum'", TextView.class);
    target.ivBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bg, "field 'ivBottomBg'", RealtimeBlurView.class);
  }

  @Override
  public void unbind() {
    HomeNewsAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsBg = null;
    target.tvNewsTitle = null;
    target.tvNewsNum = null;
    target.ivBottomBg = null;
  }
}

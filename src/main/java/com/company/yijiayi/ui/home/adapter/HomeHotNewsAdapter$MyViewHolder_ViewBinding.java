/*
 * Fills the hot news row's holder with its title, summary, tag, count, like, cover and card views
 * from the inflated item view, and nulls all seven fields on unbind. Binding happens once before
 * unbind, and unbind can be used only once, because after the first call the target is null and a
 * second call throws. Each lookup fails at once with its description if the layout lacks the id or
 * the view has another type.
 */
package com.company.yijiayi.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class HomeHotNewsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeHotNewsAdapter.MyViewHolder target;

  @UiThread
  public HomeHotNewsAdapter$MyViewHolder_ViewBinding(HomeHotNewsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvHotCount = Utils.findRequiredViewAsType(source, R.id.tv_hot_count, "field 'tvHotCount'", TextView.class);
    target.tvHotFav = Utils.findRequiredViewAsType(source, R.id.tv_hot_fav, "field 'tvHotFav'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotNewsAdapter.MyViewHolder target = this.target;
    // Throws on a repeat call, because the line below clears the target on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSummary = null;
    target.tvTag = null;
    target.tvHotCount = null;
    target.tvHotFav = null;
    target.ivBg = null;
    target.cvLayout = null;
  }
}

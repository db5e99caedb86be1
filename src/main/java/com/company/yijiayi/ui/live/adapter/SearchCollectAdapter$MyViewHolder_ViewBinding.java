/*
 * Connects a SearchCollectAdapter.MyViewHolder to the views of its inflated row. The constructor
 * assigns five view fields by id from the source view, and unbind nulls them along with the stored
 * holder. Each lookup throws if an id is missing or the view has another class.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class SearchCollectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, so a second unbind throws IllegalStateException.
   */
  private SearchCollectAdapter.MyViewHolder target;

  public SearchCollectAdapter$MyViewHolder_ViewBinding(SearchCollectAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the holder into a local before clearing the field, so its views can still be nulled
    // afterwards.
    SearchCollectAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvBook = null;
  }
}

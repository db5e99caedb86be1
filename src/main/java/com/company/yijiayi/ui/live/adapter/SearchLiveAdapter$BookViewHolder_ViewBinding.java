/*
 * Connects a search-result row holder to the seven views of its layout and later releases them.
 * The constructor looks up each id under the given root and stores the cast view in the matching
 * holder field. unbind nulls those same fields and forgets the holder, so it can succeed only once
 * per binding.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class SearchLiveAdapter$BookViewHolder_ViewBinding implements Unbinder {
  private SearchLiveAdapter.BookViewHolder target;

  public SearchLiveAdapter$BookViewHolder_ViewBinding(SearchLiveAdapter.BookViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLivingGray = Utils.findRequiredViewAsType(source, R.id.iv_living_gray, "field 'ivLivingGray'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchLiveAdapter.BookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvStatus = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.ivLivingGray = null;
    target.tvTime = null;
    target.tvBook = null;
  }
}

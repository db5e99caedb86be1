/*
 * Fills the seven view fields of a more-live row holder from the item_my_fav_list row that
 * MoreLiveAdapter inflates, and nulls them on unbind. ButterKnife.bind in the holder's constructor
 * creates it, and each required view must be present with the given type or the lookup throws.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class MoreLiveAdapter$BookViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set. unbind nulls it, so a repeated unbind throws.
   */
  private MoreLiveAdapter.BookViewHolder target;

  public MoreLiveAdapter$BookViewHolder_ViewBinding(MoreLiveAdapter.BookViewHolder target,
      View source) {
    this.target = target;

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
    // Because target is cleared before the fields, a second call fails at once with
    // IllegalStateException rather than nulling the fields twice.
    MoreLiveAdapter.BookViewHolder target = this.target;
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

/*
 * Connects a video list row holder to its image, card, title, date and play-count views, and
 * releases them later. The constructor stores each view found by id under source, cast to the
 * listed class. unbind nulls all five fields and clears the holder, so calling it twice throws.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class VideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.MyViewHolder target;

  public VideoListAdapter$MyViewHolder_ViewBinding(VideoListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, and the message
    // names the field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvNum = null;
  }
}

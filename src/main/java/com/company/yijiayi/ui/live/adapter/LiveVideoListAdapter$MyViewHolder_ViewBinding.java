/*
 * Assigns the five view fields of a video-list row holder from the inflated row, including a
 * RealtimeBlurView, and nulls them again on unbind. ButterKnife.bind in the holder's constructor
 * creates it, and unbind can run once.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.github.mmin18.widget.RealtimeBlurView;

public class LiveVideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here makes a second unbind throw IllegalStateException.
   */
  private LiveVideoListAdapter.MyViewHolder target;

  public LiveVideoListAdapter$MyViewHolder_ViewBinding(LiveVideoListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivItemBg = Utils.findRequiredViewAsType(source, R.id.iv_item_bg, "field 'ivItemBg'", ImageView.class);
    // Looked up as a RealtimeBlurView, so the view at this id must be that type or a subclass.
    target.ivBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bg, "field 'ivBottomBg'", RealtimeBlurView.class);
    target.tvNowPlay = Utils.findRequiredViewAsType(source, R.id.tv_now_play, "field 'tvNowPlay'", TextView.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.tvPlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvPlayTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveVideoListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemBg = null;
    target.ivBottomBg = null;
    target.tvNowPlay = null;
    target.ivPlayIcon = null;
    target.tvPlayTitle = null;
  }
}

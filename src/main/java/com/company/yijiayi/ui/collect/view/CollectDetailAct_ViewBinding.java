/*
 * Connects CollectDetailAct's view fields and click handling to its layout. The constructor finds
 * each view by id, casts it to the field's type and assigns it. Four of them (back, like, share
 * and the book button) also get a click listener that forwards to onViewClicked, where the view id
 * picks the action. unbind undoes all of this by nulling every field and removing the four
 * listeners, and it may run only once.
 */
package com.company.yijiayi.ui.collect.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.AutoHeightViewPager;
import com.google.android.material.tabs.TabLayout;

public class CollectDetailAct_ViewBinding implements Unbinder {
  private CollectDetailAct target;

  /**
   * These are kept only so that unbind can detach the click listeners after the activity's fields
   * have been nulled.
   */
  private View backView;
  private View ivLikeView;
  private View ivShareView;
  private View btnBookView;

  /**
   * Uses the window's decor view as the root of the search, so setContentView must run first, as
   * it does in onCreate before ButterKnife.bind.
   */
  public CollectDetailAct_ViewBinding(CollectDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectDetailAct_ViewBinding(final CollectDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id; the description string names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // handling the previous click on any such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tabCollect = Utils.findRequiredViewAsType(source, R.id.tab_collect, "field 'tabCollect'", TabLayout.class);
    target.vpCollect = Utils.findRequiredViewAsType(source, R.id.vp_collect, "field 'vpCollect'", AutoHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'onViewClicked'");
    target.btnBook = Utils.castView(view, R.id.btn_book, "field 'btnBook'", Button.class);
    btnBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CollectDetailAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivLike = null;
    target.ivShare = null;
    target.layoutTop = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.tvUpdate = null;
    target.tvNum = null;
    target.tabCollect = null;
    target.vpCollect = null;
    target.btnBook = null;

    // The listeners are cleared through the stored views, because the activity's fields were
    // nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btnBookView.setOnClickListener(null);
    btnBookView = null;
  }
}

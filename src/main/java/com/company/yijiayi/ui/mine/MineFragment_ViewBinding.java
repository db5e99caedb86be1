/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it on the fragment. For each tappable view it
 * also keeps its own reference and attaches a debounced listener that passes the tapped view to
 * target.onViewClicked. unbind() must be called once, after the constructor, when the fragment's
 * view goes away; it nulls every fragment field and detaches every listener, and a second call
 * throws. The fragment's view fields are set and cleared here, so they are valid only between
 * these two calls.
 */
package com.company.yijiayi.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binds MineFragment's views from layout_fragment_mine and routes its clicks to
 * onViewClicked. Every view is required.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind() sets it to null, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Each of these View fields keeps one tappable view so that unbind() can remove its listener
   * after the fragment's own fields have been nulled.
   */
  private View ivSettingView;

  private View ivMsgView;

  private View ivUserImgView;

  private View tvUserNameView;

  private View tvAuthorView;

  private View llAdviseView;

  private View llIdView;

  private View llPersonalView;

  private View llPhoneView;

  private View llVersionView;

  private View llResetView;

  private View llBookView;

  private View llBuyView;

  private View llFavView;

  private View llFootView;

  /**
   * Runs every lookup in source order; the first missing id or wrong view type throws and leaves
   * the later fields unset, so the layout must contain all of these views.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView checks that the view is an ImageView and throws with the given text if it is not.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener drops any tap that arrives before its re-enable post runs, so a
    // quick double tap calls onViewClicked once. Every clickable view forwards to this same method
    // with the tapped view, so onViewClicked must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so taps on this background are not routed to onViewClicked.
    target.llMineBg = Utils.findRequiredViewAsType(source, R.id.ll_mine_bg, "field 'llMineBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_userImg, "field 'ivUserImg' and method 'onViewClicked'");
    target.ivUserImg = Utils.castView(view, R.id.iv_userImg, "field 'ivUserImg'", ImageView.class);
    ivUserImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userName, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'tvAuthor' and method 'onViewClicked'");
    target.tvAuthor = Utils.castView(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    tvAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four count TextViews are bound for display only and get no click handler.
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_bookNum, "field 'tvBookNum'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvFavNum = Utils.findRequiredViewAsType(source, R.id.tvFavNum, "field 'tvFavNum'", TextView.class);
    target.tvFootNum = Utils.findRequiredViewAsType(source, R.id.tvFootNum, "field 'tvFootNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_advise, "field 'llAdvise' and method 'onViewClicked'");
    target.llAdvise = Utils.castView(view, R.id.ll_advise, "field 'llAdvise'", LinearLayout.class);
    llAdviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id, "field 'llId' and method 'onViewClicked'");
    target.llId = Utils.castView(view, R.id.ll_id, "field 'llId'", LinearLayout.class);
    llIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal, "field 'llPersonal' and method 'onViewClicked'");
    target.llPersonal = Utils.castView(view, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    llPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onViewClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the llVersion row is clickable; the version text itself is for display only.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reset, "field 'llReset' and method 'onViewClicked'");
    target.llReset = Utils.castView(view, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
    llResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    // viewFlag and topView are kept as plain View, so no cast is done and any view type is
    // accepted.
    target.viewFlag = Utils.findRequiredView(source, R.id.view_flag, "field 'viewFlag'");
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.llBook, "field 'llBook' and method 'onViewClicked'");
    target.llBook = Utils.castView(view, R.id.llBook, "field 'llBook'", LinearLayout.class);
    llBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBuy, "field 'llBuy' and method 'onViewClicked'");
    target.llBuy = Utils.castView(view, R.id.llBuy, "field 'llBuy'", LinearLayout.class);
    llBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFav, "field 'llFav' and method 'onViewClicked'");
    target.llFav = Utils.castView(view, R.id.llFav, "field 'llFav'", LinearLayout.class);
    llFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; a new clickable view needs a new field, this find-cast-listen block and
    // matching lines in unbind().
    view = Utils.findRequiredView(source, R.id.ll_foot, "field 'llFoot' and method 'onViewClicked'");
    target.llFoot = Utils.castView(view, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
    llFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind; without it the listener removals below would hit fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so once unbind starts the binding counts as released.
    this.target = null;

    // Dropping every view reference lets the views be collected while the fragment itself lives
    // on; these fields read null after unbind.
    target.ivSetting = null;
    target.ivMsg = null;
    target.llMineBg = null;
    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvAuthor = null;
    target.tvBookNum = null;
    target.tvOrderNum = null;
    target.tvFavNum = null;
    target.tvFootNum = null;
    target.llAdvise = null;
    target.llId = null;
    target.llPersonal = null;
    target.llPhone = null;
    target.llVersion = null;
    target.tvVersion = null;
    target.llReset = null;
    target.banner = null;
    target.viewFlag = null;
    target.topView = null;
    target.llBook = null;
    target.llBuy = null;
    target.llFav = null;
    target.llFoot = null;

    // Listener removal goes through the saved references, which is why each one is nulled only
    // after setOnClickListener(null); afterwards no old view holds a listener that points back to
    // the fragment.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivUserImgView.setOnClickListener(null);
    ivUserImgView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvAuthorView.setOnClickListener(null);
    tvAuthorView = null;
    llAdviseView.setOnClickListener(null);
    llAdviseView = null;
    llIdView.setOnClickListener(null);
    llIdView = null;
    llPersonalView.setOnClickListener(null);
    llPersonalView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    llResetView.setOnClickListener(null);
    llResetView = null;
    llBookView.setOnClickListener(null);
    llBookView = null;
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    llFavView.setOnClickListener(null);
    llFavView = null;
    llFootView.setOnClickListener(null);
    llFootView = null;
  }
}

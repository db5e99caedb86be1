/*
 * Finds each view the live detail screen needs inside a source view, type-checks it and stores it
 * in the matching LiveDetailAct field. Eleven of those views also get a debounced click listener
 * that passes the clicked view to target.onViewClicked, so one method handles every tap. Each
 * listener-bearing view is also kept in one of this object's own view fields, and unbind uses
 * those fields to detach the listeners after it clears the target's fields. unbind works once per
 * binding; a second call throws.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.utils.CountDownTimerView;
import com.company.yijiayi.widget.AutoHeightViewPager;
import com.company.yijiayi.widget.LiveVideo;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class LiveDetailAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects that it already
   * ran.
   */
  private LiveDetailAct target;

  /**
   * Each view field below keeps one view that received a click listener, so that unbind can later
   * remove the listener; views bound without a listener get no such field.
   */
  private View view7f0a01cc;

  private View view7f0a0192;

  private View view7f0a018f;

  private View view7f0a03be;

  private View view7f0a01ae;

  private View view7f0a01ab;

  private View view7f0a0138;

  private View view7f0a03cb;

  private View view7f0a01cd;

  private View view7f0a0465;

  private View view7f0a01ad;

  /**
   * Uses the activity window's decor view as the search root, so every id below must exist
   * somewhere in the window's hierarchy. The content view must already be set when this runs, or
   * the required lookups fail.
   */
  public LiveDetailAct_ViewBinding(LiveDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType looks the id up under source and checks the found view against the
   * given class; the quoted text names the field in the failure message when the view is missing
   * or of another type.
   */
  public LiveDetailAct_ViewBinding(final LiveDetailAct target, View source) {
    this.target = target;

    // view is a scratch holder reused for every click target: the view is found once as a plain
    // View, cast into the field, kept in a view field, then given its listener.
    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoPlayer'", LiveVideo.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Live_title, "field 'tvTitle'", TextView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rvTeacher, "field 'rvTeacher'", RecyclerView.class);
    target.tabLive = Utils.findRequiredViewAsType(source, R.id.tab_live, "field 'tabLive'", TabLayout.class);
    target.vpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'vpLive'", AutoHeightViewPager.class);
    // The back view sets the pattern repeated below: one lookup, castView to ImageView for the
    // field, the same instance kept in view7f0a01cc, then the listener.
    view = Utils.findRequiredView(source, R.id.live_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.live_back, "field 'back'", ImageView.class);
    view7f0a01cc = view;
    // DebouncingOnClickListener drops a click that comes right after an accepted one, so a quick
    // double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onViewClicked, so the activity must
        // tell the eleven sources apart from the v it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_live_like, "field 'ivLike'", ImageView.class);
    view7f0a0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_like and iv_live_like are separate views with separate fields and listeners; both end in
    // the same handler.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivVideoLike' and method 'onViewClicked'");
    target.ivVideoLike = Utils.castView(view, R.id.iv_like, "field 'ivVideoLike'", ImageView.class);
    view7f0a018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivShare is bound with no listener here, while iv_title_share further down does get one.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.live_layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.mainSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.main_super_player_view, "field 'mainSuperPlayerView'", SuperPlayerView.class);
    target.RushBuyCountDownTimerView = Utils.findRequiredViewAsType(source, R.id.RushBuyCountDownTimerView, "field 'RushBuyCountDownTimerView'", CountDownTimerView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.flPlay = Utils.findRequiredViewAsType(source, R.id.fl_play, "field 'flPlay'", FrameLayout.class);
    // A third like view, wired the same way as the two above and kept in view7f0a01ae.
    view = Utils.findRequiredView(source, R.id.iv_top_live_like, "field 'ivTopLiveLike' and method 'onViewClicked'");
    target.ivTopLiveLike = Utils.castView(view, R.id.iv_top_live_like, "field 'ivTopLiveLike'", ImageView.class);
    view7f0a01ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    // findRequiredView does no type check, so whatever view type sits at view_teacher is accepted
    // for this plain View field.
    target.viewTeacher = Utils.findRequiredView(source, R.id.view_teacher, "field 'viewTeacher'");
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvBookCount = Utils.findRequiredViewAsType(source, R.id.tv_book_count, "field 'tvBookCount'", TextView.class);
    target.ivVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'ivVideoBg'", ImageView.class);
    target.chronmeter = Utils.findRequiredViewAsType(source, R.id.chronmeter, "field 'chronmeter'", Chronometer.class);
    target.flTime = Utils.findRequiredViewAsType(source, R.id.fl_time, "field 'flTime'", FrameLayout.class);
    target.tvLiveCount = Utils.findRequiredViewAsType(source, R.id.tv_live_count, "field 'tvLiveCount'", TextView.class);
    target.rlContain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rlContain'", RelativeLayout.class);
    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
    // flClose is a FrameLayout that takes clicks; castView fails if the layout puts another type
    // at fl_close.
    view = Utils.findRequiredView(source, R.id.fl_close, "field 'flClose' and method 'onViewClicked'");
    target.flClose = Utils.castView(view, R.id.fl_close, "field 'flClose'", FrameLayout.class);
    view7f0a0138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlVideoList = Utils.findRequiredViewAsType(source, R.id.rl_video_list, "field 'rlVideoList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_open, "field 'rlOpen' and method 'onViewClicked'");
    target.rlOpen = Utils.castView(view, R.id.rl_open, "field 'rlOpen'", RelativeLayout.class);
    view7f0a03cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The watch-password views are plain bindings; tvPwdConfirm gets no listener in this class.
    target.ivPwdBg = Utils.findRequiredViewAsType(source, R.id.iv_pwd_bg, "field 'ivPwdBg'", ImageView.class);
    // The type check here is against RealtimeBlurView, so the view at iv_bottom_bg must be that
    // class for the binding to succeed.
    target.ivBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bg, "field 'ivBottomBg'", RealtimeBlurView.class);
    target.etWatchPwd = Utils.findRequiredViewAsType(source, R.id.et_watch_pwd, "field 'etWatchPwd'", EditText.class);
    target.tvPwdConfirm = Utils.findRequiredViewAsType(source, R.id.tv_pwd_confirm, "field 'tvPwdConfirm'", TextView.class);
    target.tvPwdError = Utils.findRequiredViewAsType(source, R.id.tv_pwd_error, "field 'tvPwdError'", TextView.class);
    target.flWatchPwd = Utils.findRequiredViewAsType(source, R.id.fl_watch_pwd, "field 'flWatchPwd'", FrameLayout.class);
    target.ivLiveClose = Utils.findRequiredViewAsType(source, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
    target.tvEnterLive = Utils.findRequiredViewAsType(source, R.id.tv_enter_live, "field 'tvEnterLive'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    // liveBtnBind is cast to Button; its clicks go through the shared handler like the image
    // views.
    view = Utils.findRequiredView(source, R.id.live_bind, "field 'liveBtnBind' and method 'onViewClicked'");
    target.liveBtnBind = Utils.castView(view, R.id.live_bind, "field 'liveBtnBind'", Button.class);
    view7f0a01cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLiveEnd = Utils.findRequiredViewAsType(source, R.id.tv_live_end, "field 'tvLiveEnd'", TextView.class);
    target.ivChanelClose = Utils.findRequiredViewAsType(source, R.id.iv_chanel_close, "field 'ivChanelClose'", ImageView.class);
    // The last four click targets have no field in the activity, since their description names
    // only the method. They live only in this binding's view fields, so unbind still has to clear
    // their listeners.
    view = Utils.findRequiredView(source, R.id.superplayer_window_back, "method 'onViewClicked'");
    view7f0a0465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
    view7f0a01ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_share, "method 'onViewClicked'");
    view7f0a01ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chanel_close, "method 'onViewClicked'");
    view7f0a03be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches and drops every listener, so neither
   * side keeps references to the other.
   */
  @Override
  public void unbind() {
    LiveDetailAct target = this.target;
    // A second call throws because the first one nulled target; each binding supports exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is cleared, so the guard above trips even if a later line throws.
    this.target = null;

    // Every field the constructor assigned is reset, including those without listeners, so the
    // activity keeps no views after unbind.
    target.videoPlayer = null;
    target.tvTitle = null;
    target.rvTeacher = null;
    target.tabLive = null;
    target.vpLive = null;
    target.back = null;
    target.ivLike = null;
    target.ivVideoLike = null;
    target.ivShare = null;
    target.layoutTop = null;
    target.mainSuperPlayerView = null;
    target.RushBuyCountDownTimerView = null;
    target.tvFlag = null;
    target.rlLive = null;
    target.tvVideoTime = null;
    target.tvVideoCount = null;
    target.rlVideo = null;
    target.collapseToolbar = null;
    target.appBar = null;
    target.ivPlayIcon = null;
    target.flPlay = null;
    target.ivTopLiveLike = null;
    target.tvTeacher = null;
    target.viewTeacher = null;
    target.tvOnline = null;
    target.tvBookCount = null;
    target.ivVideoBg = null;
    target.chronmeter = null;
    target.flTime = null;
    target.tvLiveCount = null;
    target.rlContain = null;
    target.rvVideoList = null;
    target.flClose = null;
    target.rlVideoList = null;
    target.rlOpen = null;
    target.ivPwdBg = null;
    target.ivBottomBg = null;
    target.etWatchPwd = null;
    target.tvPwdConfirm = null;
    target.tvPwdError = null;
    target.flWatchPwd = null;
    target.ivLiveClose = null;
    target.tvEnterLive = null;
    target.headLayout = null;
    target.liveBtnBind = null;
    target.tvLiveEnd = null;
    target.ivChanelClose = null;

    // Listener removal goes through the stored view fields, because the matching activity fields
    // were just nulled. Each anonymous listener holds the final target, so removing it drops that
    // reference.
    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a0192.setOnClickListener(null);
    view7f0a0192 = null;
    view7f0a018f.setOnClickListener(null);
    view7f0a018f = null;
    view7f0a01ae.setOnClickListener(null);
    view7f0a01ae = null;
    view7f0a0138.setOnClickListener(null);
    view7f0a0138 = null;
    view7f0a03cb.setOnClickListener(null);
    view7f0a03cb = null;
    view7f0a01cd.setOnClickListener(null);
    view7f0a01cd = null;
    view7f0a0465.setOnClickListener(null);
    view7f0a0465 = null;
    view7f0a01ab.setOnClickListener(null);
    view7f0a01ab = null;
    view7f0a01ad.setOnClickListener(null);
    view7f0a01ad = null;
    view7f0a03be.setOnClickListener(null);
    view7f0a03be = null;
  }
}

/*
 * Shows the detail page for one live broadcast. It loads the detail for the id in the launching
 * intent through the presenter. Then, by watch type, entry form, password, disclaimer and head ad,
 * it picks a layout and plays a live stream, a playback list or an advertising video. Presenter
 * callbacks (setDetailData, setLiveChmod, setEntryBean, setFavStatus, setOrderStatus, setSignBean)
 * drive the view, while EventBus UpdateType events, including the ones this class posts, pause
 * players, start booking and control the ad countdown. A WebSocket opened in onCreate and replaced
 * in onNewIntent receives notices for this live, and either restarts the page or reloads its
 * detail. Fields such as detailBean, watchBean, isHeadAd, isOrder and isFav carry state between
 * callbacks, so most handlers need detailBean to have arrived.
 */
package com.company.yijiayi.ui.live.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.view.CollectDescFrag;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.live.adapter.LiveVideoListAdapter;
import com.company.yijiayi.ui.live.adapter.TeacherListAdapter;
import com.company.yijiayi.ui.live.bean.EntryBean;
import com.company.yijiayi.ui.live.bean.LiveDetailBean;
import com.company.yijiayi.ui.live.bean.LiveNoticeBean;
import com.company.yijiayi.ui.live.bean.LiveWatchBean;
import com.company.yijiayi.ui.live.bean.SignBean;
import com.company.yijiayi.ui.live.contract.LiveDetailContract;
import com.company.yijiayi.ui.live.presenter.LiveDetailPresenter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.AppPhoneMgr;
import com.company.yijiayi.utils.BitmapUtils;
import com.company.yijiayi.utils.CountDownTimerView;
import com.company.yijiayi.utils.DialogUtil;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.utils.JZMediaExo;
import com.company.yijiayi.utils.SignUpDialog;
import com.company.yijiayi.utils.TextSwitchUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.Utils;
import com.company.yijiayi.utils.WxShareUtils;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.AutoHeightViewPager;
import com.company.yijiayi.widget.BaseFragmentPagerAdapter;
import com.company.yijiayi.widget.LiveVideo;
import com.company.yijiayi.widget.LocalWebView;
import com.company.yijiayi.widget.ShareDialog;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.UserInfo;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is the View of LiveDetailContract. It also receives LiveVideo player callbacks such
 * as backClick, and it handles the taps in its ShareDialog.
 */
public class LiveDetailAct extends BaseMvpActivity<LiveDetailPresenter> implements LiveDetailContract.View, LiveVideo.JzVideoListener, ShareDialog.OnShareMenuItemClickListener {
    /**
     * Countdown to a scheduled start, filled by makeLiveStartTime. The status 1 layouts show it
     * and the other layouts hide it.
     */
    @BindView(R.id.RushBuyCountDownTimerView)
    CountDownTimerView RushBuyCountDownTimerView;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tab_live)
    TabLayout tabLive;
    @BindView(R.id.vp_live)
    AutoHeightViewPager vpLive;
    @BindView(R.id.iv_like)
    ImageView ivVideoLike;
    @BindView(R.id.live_bind)
    Button liveBtnBind;
    @BindView(R.id.rvTeacher)
    RecyclerView rvTeacher;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.view_teacher)
    View viewTeacher;
    /**
     * Each start path below hides this player and plays through videoPlayer instead. The lifecycle
     * methods still pause, resume and release it.
     */
    @BindView(R.id.main_super_player_view)
    SuperPlayerView mainSuperPlayerView;
    @BindView(R.id.live_back)
    ImageView back;
    /**
     * Shows the time passed since the start. The tick listener in makeLiveStartTime replaces its
     * text on each tick.
     */
    @BindView(R.id.chronmeter)
    Chronometer chronmeter;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_contain)
    RelativeLayout rlContain;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.live_layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.tv_enter_live)
    TextView tvEnterLive;
    @BindView(R.id.tv_live_end)
    TextView tvLiveEnd;
    @BindView(R.id.fl_close)
    FrameLayout flClose;
    @BindView(R.id.fl_play)
    FrameLayout flPlay;
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    @BindView(R.id.tv_Live_title)
    TextView tvTitle;
    @BindView(R.id.tv_book_count)
    TextView tvBookCount;
    @BindView(R.id.tv_live_count)
    TextView tvLiveCount;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    /**
     * Password overlay, shown while a watch type 2 live waits for a verified password.
     * setLiveChmod leads to startLive(LiveWatchBean), which hides it again.
     */
    @BindView(R.id.fl_watch_pwd)
    FrameLayout flWatchPwd;
    @BindView(R.id.tv_pwd_confirm)
    TextView tvPwdConfirm;
    @BindView(R.id.iv_pwd_bg)
    ImageView ivPwdBg;
    @BindView(R.id.fl_time)
    FrameLayout flTime;
    @BindView(R.id.iv_bottom_bg)
    RealtimeBlurView ivBottomBg;
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.et_watch_pwd)
    EditText etWatchPwd;
    @BindView(R.id.tv_pwd_error)
    TextView tvPwdError;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_bg)
    ImageView ivVideoBg;
    @BindView(R.id.iv_top_live_like)
    ImageView ivTopLiveLike;
    @BindView(R.id.iv_live_like)
    ImageView ivLike;
    @BindView(R.id.iv_chanel_close)
    ImageView ivChanelClose;
    @BindView(R.id.rv_video_list)
    RecyclerView rvVideoList;
    @BindView(R.id.rl_open)
    RelativeLayout rlOpen;
    @BindView(R.id.rl_video_list)
    LinearLayout rlVideoList;
    /**
     * The LiveVideo that plays head ads, live streams and playback lists. backClick and
     * changeScrenNormal read its screen field.
     */
    @BindView(R.id.video)
    LiveVideo videoPlayer;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_video_count)
    TextView tvVideoCount;

    /**
     * Set by setDetailData when the detail carries a non-empty head-ad URL. While it is true, the
     * start paths play the ad first. resumeLive and onNewIntent clear it.
     */
    private boolean isHeadAd = false;
    /**
     * The client and socket for live notices. onNewIntent builds a new client and cancels the old
     * socket before replacing it, and onDestroy cancels the current socket.
     */
    private OkHttpClient mClient;
    private WebSocket mWebSocket;
    /**
     * Built in onCreate. The title share icon opens it, and its item taps come back through
     * onShareMenuItemClick.
     */
    private ShareDialog mShareDialog;

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onError(String msg) {
        // One server error text is shown as a wrong-password toast, and any other message is shown
        // as is. equals is called on msg, so msg must not be null.
        if (msg.equals("服务器出了点问题，请稍后重试")) {
            ToastUtils.show("密码错误，请重试");

        } else {
            ToastUtils.show(msg);
        }


    }

    /**
     * Answer to the liveEntry request made for event 13. A user who has already entered, or a live
     * with no entry form, toggles the reservation: the call is the opposite of isOrder. A user
     * with a form still to fill sees it in a dialog when entry_form_style is 1, or in EntryH5Act
     * for other styles. A null bean does nothing.
     */
    @Override
    public void setEntryBean(EntryBean bean) {
        if (bean != null) {
            if (bean.isIs_entry()) {
                if (isOrder) {
                    mPresenter.CancelOrderLive(id, SharedManager.getStringFlag("TOKEN"));
                } else {
                    mPresenter.orderLive(id, SharedManager.getStringFlag("TOKEN"));
                }

            } else {
                if (bean.getEntry_form_id() != 0) {
                    if (bean.getEntry_form_style() == 1) {
                        View contentView = LayoutInflater.from(LiveDetailAct.this).inflate(R.layout.baoming_dialog_layout, null, false);
                        AlertDialog dialog = new AlertDialog.Builder(LiveDetailAct.this)
                                .setView(contentView)
                                .create();
                        // Clearing FLAG_ALT_FOCUSABLE_IM lets the input fields inside the dialog's
                        // WebView bring up the soft keyboard.
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        LocalWebView webView = contentView.findViewById(R.id.baoming_webview);
                        ImageView closeIv = contentView.findViewById(R.id.iv_dialog_close);
                        closeIv.setOnClickListener(v -> dialog.dismiss());
                        // The token goes into the query string without its Bearer prefix, so a
                        // stored value of Bearer abc is sent as token=abc. The live is named by
                        // liveId, taken from the loaded detail.
                        webView.loadUrl(RetrofitClient.h5Url + "form?id=" + bean.getEntry_form_id() + "&liveId=" + liveId + "&client=android&token=" + SharedManager.getStringFlag("TOKEN").replace("Bearer ",""));
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webView.callHandler("submit", "666", data -> Log.e("TAG", "" + data));
                        // When the page calls the submit handler, Java sends a fixed reply through
                        // function and then closes the dialog. No reservation call is made from
                        // here.
                        webView.registerHandler("submit", (data, function) -> {
                            Log.e("TAG", "" + data);
                            function.onCallBack("submitFromWeb exe, response data from Java");
                            dialog.dismiss();
                        });
                        dialog.show();
                        // The size is set after show, because a dialog's window layout is applied
                        // when it is shown and would override an earlier setting.
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        // For any other form style, the form opens as a page in EntryH5Act,
                        // carrying the form id and liveId.
                        startActivity(new Intent(LiveDetailAct.this, EntryH5Act.class).putExtra("formId", bean.getEntry_form_id()).putExtra("liveId",
                                liveId));
                    }

                } else {
                    if (isOrder) {
                        mPresenter.CancelOrderLive(id, SharedManager.getStringFlag("TOKEN"));
                    } else {
                        mPresenter.orderLive(id, SharedManager.getStringFlag("TOKEN"));
                    }
                }
            }

        }

    }

    /**
     * Flips isFav instead of reading a server value, and repaints the top, video-bar and title-bar
     * favourite icons to match. The state stays in step only while each call follows one favLive
     * or CancelFavLive request from onViewClicked.
     */
    @Override
    public void setFavStatus() {
        if (!isFav) {
            isFav = true;
            ivTopLiveLike.setImageResource(R.mipmap.icon_liked);
            ivVideoLike.setImageResource(R.mipmap.icon_liked);
            ivTitleRight.setImageResource(R.mipmap.icon_live_liked);
            ToastUtils.show("收藏成功");
        } else {
            isFav = false;
            ivTopLiveLike.setImageResource(R.mipmap.icon_like);
            ivVideoLike.setImageResource(R.mipmap.icon_like);
            ivTitleRight.setImageResource(R.mipmap.icon_title_like);
            ToastUtils.show("取消收藏");
        }


    }

    /**
     * Flips isOrder and restyles the booking button to match. It then posts UpdateType 7 so that
     * other EventBus subscribers can refresh their reservation state.
     */
    @Override
    public void setOrderStatus() {


        if (!isOrder) {
            isOrder = true;
            liveBtnBind.setBackground(getResources().getDrawable(R.drawable.shape_verify_btn));
            liveBtnBind.setText("取消预约");
            ToastUtils.show("预约成功");


        } else {
            isOrder = false;
            liveBtnBind.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
            liveBtnBind.setText("立即预约");
            ToastUtils.show("取消预约");
        }
        EventBus.getDefault().post(new UpdateType(7));

    }

    /**
     * Creates the presenter and attaches this view. onCreate calls mPresenter directly, so this
     * must have run before onCreate reaches getRongToken.
     */
    @Override
    protected void injectPresenter() {
        mPresenter = new LiveDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void throwingScreenClick() {

    }

    /**
     * Shows the base title bar with its favourite and share icons. onViewClicked handles both
     * icons by their ids.
     */
    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("直播详情");
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleShare.setVisibility(View.VISIBLE);
        setTitleBackIcon(R.mipmap.icon_new_back);
    }

    /**
     * Stores the chat token under RONGTOKEN and connects RongIM with it. On success, the current
     * user is built from the stored UID, NAME and ICON, using an empty string when no icon is
     * stored. Connection errors and a null bean are ignored.
     */
    @Override
    public void setSignBean(SignBean signBean) {
        if (signBean != null) {
            SharedManager.setFlag("RONGTOKEN", signBean.getToken());

            RongIM.connect(signBean.getToken(), new RongIMClient.ConnectCallback() {
                /**
                 * 连接融云成功
                 *
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    UserInfo mUserInfo = new UserInfo(String.valueOf(SharedManager.getIntFlag("UID")), SharedManager.getStringFlag("NAME"),
                            Uri.parse(SharedManager.getStringFlag("ICON", "")));
                    RongIM.getInstance().setCurrentUserInfo(mUserInfo);

                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {

                }
            });


        }

    }


    /**
     * Chat-room id, taken from the detail's group field. resumeLive reads its member count and
     * onDestroy quits it.
     */
    private String groudId;
    /**
     * Mirrors the user's reservation. setEntryBean reads it to choose between orderLive and
     * CancelOrderLive.
     */
    private boolean isOrder;
    /**
     * isEnd and isStart let each WebSocket notice kind act once per activity instance. onNewIntent
     * does not reset them.
     */
    private boolean isEnd;
    private boolean isStart;
    private boolean isFav;
    /**
     * True while the sub-live list is folded by rl_chanel_close.
     */
    private boolean isOpen;
    /**
     * Set to 1 when a live stream is set up and to 2 for playback. onDestroy passes it to
     * postLiveTime.
     */
    private int status;

    /**
     * Runs on the main thread for each UpdateType event, including the 13 that live_bind posts.
     * Codes other than 11, 12, 13, 16, 17 and 18 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType type) {
        int flag = type.getType();
        if (flag == 11) {
            // Code 11 pauses the Jzvd player, just as onPause does.
            Jzvd.goOnPlayOnPause();
        } else if (flag == 12) {
            // Code 12 shows the activity's own password-error text, not the text inside the
            // password dialog.
            tvPwdError.setVisibility(View.VISIBLE);
        } else if (flag == 13) {
            // Code 13 sends a guest to phone login with this live as the return target. A
            // logged-in user gets an entry check instead, and its answer comes back in
            // setEntryBean.
            if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                startActivity(new Intent(LiveDetailAct.this, LoginByPhoneAct.class).putExtra("pageType", "live").putExtra("pageId", liveId));
            } else {
                mPresenter.liveEntry(liveId, SharedManager.getStringFlag("TOKEN"));

            }
        } else if (flag == 16) {
            // Code 16 ends the head ad and starts the live itself.
            resumeLive();
        } else if (flag == 17) {
            // Code 17 pauses the ad countdown and keeps the moment in recordTime for code 18.
            recordTime = SystemClock.elapsedRealtime();
            adTime.stop();

        } else if (flag == 18) {
            // The first code 18 is only counted; from the second one on, the countdown resumes.
            // Example: paused at 40,000 ms and resumed at 45,000 ms of elapsed time, the base
            // moves 5,000 ms later, so the remaining time is what it was at the pause.
            adFlag += 1;
            if (adFlag > 1) {
                // 扣除暂停期间经过的时间
                adTime.setBase(adTime.getBase() + (SystemClock.elapsedRealtime() - recordTime));
                adTime.setFormat("%s");
                adTime.start();
                // This listener replaces the one set by startAdVideo. Elapsed time minus base
                // rises toward 0. While that value is at most 60, the text loses its first four
                // characters; otherwise it loses only the first one. The chronometer stops once
                // the value reaches 0.
                adTime.setOnChronometerTickListener(chronometer -> {
                    Log.e("adTime", adTime.getText().toString() + "/" + adTime.getText().toString().substring(2));
                    if (SystemClock.elapsedRealtime() - adTime.getBase() <= 60) {
                        adTime.setText(adTime.getText().toString().substring(4));

                    } else {
                        adTime.setText(adTime.getText().toString().substring(1));

                    }

                    if (SystemClock.elapsedRealtime() - adTime.getBase() >= 0) {
                        adTime.stop();
                    }

                });
            }

        }
    }

    /**
     * Leaves the head ad and starts the main content. It clears isHeadAd, hides the ad layer and
     * releases the ad player, then fills the online count and starts the same path the detail
     * chose. Without detailBean, only the ad is torn down.
     */
    private void resumeLive() {
        isHeadAd = false;
        tvonlinNum.setVisibility(View.VISIBLE);
        rlAd.setVisibility(View.GONE);
        Jzvd.releaseAllVideos();
        if (detailBean != null) {
            // is_online_count 1 hides the count. Otherwise the chat room's total member count is
            // shown, and 0 is shown on error. No member entries are requested, since only the
            // total is displayed.
            if (detailBean.getIs_online_count() == 1) {
                tvonlinNum.setVisibility(View.GONE);
            } else {
                RongIMClient.getInstance().getChatRoomInfo(groudId, 0, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC,
                        new RongIMClient.ResultCallback<ChatRoomInfo>() {
                            @Override
                            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                                tvonlinNum.setVisibility(View.VISIBLE);
                                tvonlinNum.setText("" + chatRoomInfo.getTotalMemberCount());
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                tvonlinNum.setVisibility(View.VISIBLE);
                                tvonlinNum.setText("0");
                            }
                        });
            }
            // Watch type 1 repeats the free path. A verified password uses the detail's own stream
            // URLs. Otherwise, the LiveWatchBean kept by setLiveChmod supplies them.
            if (detailBean.getWatch_type() == 1) {
                freeStartLive(detailBean);
            } else if (detailBean.getWatch_password_verify() == 1) {
                startLive(detailBean);
            } else {
                startLive(watchBean);
            }
        }
    }

    /**
     * One handler for all the bound views: the favourite icons, back buttons, share, booking and
     * the sub-live list toggles each branch on the view id.
     */
    @OnClick({R.id.fl_close, R.id.iv_like, R.id.iv_live_like, R.id.iv_top_live_like, R.id.iv_title_right, R.id.live_bind, R.id.live_back, R.id.rl_open, R.id.rl_chanel_close, R.id.superplayer_window_back, R.id.iv_title_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_close:
                // fl_close folds the sub-live panel away and shows rl_open, which brings it back.
                rlVideoList.setVisibility(View.GONE);
                rlOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_title_right:
            case R.id.iv_live_like:
            case R.id.iv_top_live_like:
            case R.id.iv_like:
                // Guests go to login with this live as the return target. Otherwise the request is
                // the opposite of isFav, and setFavStatus flips the state afterwards.
                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    startActivity(new Intent(LiveDetailAct.this, LoginByPhoneAct.class).putExtra("pageType", "live").putExtra("pageId", liveId));
                } else {
                    if (isFav) {
                        mPresenter.CancelFavLive(id, SharedManager.getStringFlag("TOKEN"));
                    } else {
                        mPresenter.favLive(id, SharedManager.getStringFlag("TOKEN"));
                    }
                }

                break;
            case R.id.iv_title_share:
                // mShareDialog is built in onCreate, so it exists before any click can arrive.
                mShareDialog.show();
                break;

            case R.id.live_back:
            case R.id.superplayer_window_back:
                finish();
                break;

            case R.id.live_bind://立即预约
                // Booking goes through event 13, so it shares the login check and entry check in
                // onEvent. The event is posted only when Utils.isFastClick returns true.
                if (Utils.isFastClick())
                    EventBus.getDefault().post(new UpdateType(13));
                break;
            case R.id.rl_open:
                rlVideoList.setVisibility(View.VISIBLE);
                rlOpen.setVisibility(View.GONE);


                break;
            case R.id.rl_chanel_close:
                // Each tap flips isOpen. Folding hides the list and turns the arrow 180 degrees
                // about its centre. Unfolding shows the list and turns the arrow to 360 degrees,
                // which looks the same as 0.
                if (!isOpen) {
                    rvVideoList.setVisibility(View.GONE);
                    isOpen = true;
                    ivChanelClose.setPivotX(ivChanelClose.getWidth() / 2);
                    ivChanelClose.setPivotY(ivChanelClose.getHeight() / 2);
                    ivChanelClose.setRotation(180);
                } else {
                    rvVideoList.setVisibility(View.VISIBLE);
                    isOpen = false;
                    ivChanelClose.setPivotX(ivChanelClose.getWidth() / 2);
                    ivChanelClose.setPivotY(ivChanelClose.getHeight() / 2);
                    ivChanelClose.setRotation(360);
                }

                break;

        }
    }

    /**
     * The last detail passed to setDetailData. The start paths, the share handler and onDestroy
     * read it.
     */
    private LiveDetailBean detailBean;
    private static final float sPlayerViewDisplayRatio = 0.5625f;
    private TeacherListAdapter adapter;
    private LiveVideoListAdapter videoListAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Live id from the launching intent, or 0 when the extra is missing. Server requests use it,
     * while liveId holds the id from the loaded detail.
     */
    private int id;
    /**
     * Copied from the detail. startLive(LiveWatchBean) and the share description branch on it.
     */
    private int liveStatus;
    /**
     * Watch type from the detail, sent along with the password check.
     */
    private int type;

    /**
     * Lets the sign-up form WebViews pick a file. The three openFileChooser methods are not
     * overrides; they store a single-Uri callback in mUploadMessage. onShowFileChooser stores the
     * Uri array callback and starts takePhoto.
     */
    public class MyChromeWebClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg)");
            mUploadMessage = uploadMsg;
        }

        public void openFileChooser(ValueCallback uploadMsg, String AcceptType) {
            Log.d("TAG", "openFileChoose( ValueCallback uploadMsg, String acceptType )");
            mUploadMessage = uploadMsg;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            Log.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadMessage = uploadMsg;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            Log.d("TAG", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadCallbackAboveL = uploadMsg;
            takePhoto();

            // Returning true tells the WebView that the app will answer mUploadCallbackAboveL,
            // which onActivityResultAboveL does.
            return true;
        }

    }

    /**
     * onActivityResult answers the array callback if one is set, otherwise this one. Each is set
     * to null after it is answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * File URI, or a content URI from API 24 on, set by takePhoto. It is the result when the
     * picker returns no intent, and the target of the media scan.
     */
    private Uri imageUri;
    /**
     * The request code shared by the image picker and the camera permission request, so both
     * results are matched against it.
     */
    private static final int PHOTO_REQUEST = 1000;// 选择照片


    /**
     * Renders a loaded detail; the presenter calls it, and so do the disclaimer buttons. It
     * records the view, then, unless an unaccepted disclaimer blocks it, sets up playback by watch
     * type. After that, on each call with a non-null bean, it rebuilds the tabs, teacher list,
     * sub-live list, booking button and favourite icons, and records a footprint.
     */
    @Override
    public void setDetailData(LiveDetailBean bean) {
        if (bean != null) {
            detailBean = bean;
            // recordLiveTime reads detailBean, so the assignment above must come first.
            recordLiveTime(1);
            // With is_disclaimer 2 and no agreement, playback waits for the dialog, whose buttons
            // mark it agreed and call this method again. The tabs and lists below are still built
            // on this pass.
            if (bean.getIs_disclaimer() == 2 && !bean.isAgree_disclaimer()) {
//                初次进入需要先同意免责声明
                showAgreeDialog();
            } else {
                // A head ad counts only when its holder is non-null and its URL is non-empty.
                // Without one, the ad layer is hidden.
                if (bean.getHead_advertising_video_url() != null&&bean.getHead_advertising_video_url().getUrl()!=null && !bean.getHead_advertising_video_url().getUrl().isEmpty()) {
                    isHeadAd = true;
                } else {
                    rlAd.setVisibility(View.GONE);
                }
                liveId = bean.getId();

                type = bean.getWatch_type();
                liveStatus = bean.getLive_status();

                tvTitle.setText("" + bean.getTitle());
                GlideUtil.loadImg(ivPwdBg, bean.getImg());
                // Watch type 1 needs no password but checks for an entry form first. The request
                // uses id from the intent, and a failed request shows nothing.
                if (bean.getWatch_type() == 1) {
                    RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().liveEntry(
                            id, SharedManager.getStringFlag("TOKEN")), s -> {
                        EntryBean entryBean = JSON.parseObject(s, EntryBean.class);
                        if (entryBean != null) {
                            // With a form that is already filled, the ad or the live starts. With
                            // a form still to fill, the form covers the page: closing it ends the
                            // activity, and submitting starts the ad or the live. With no form,
                            // playback starts at once.
                            if (entryBean.getEntry_form_id() != 0) {
                                if (entryBean.isIs_entry()) {
                                    if (isHeadAd) {
                                        startAdVideo(bean);
                                    } else {
                                        freeStartLive(bean);
                                    }

                                } else {
                                    View contentView = LayoutInflater.from(LiveDetailAct.this).inflate(R.layout.baoming_dialog_layout, null, false);
                                    SignUpDialog dialog = new SignUpDialog(LiveDetailAct.this, R.style.XUpdate_Fragment_Dialog);

                                    dialog.addContentView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    Window win = dialog.getWindow();
                                    win.getDecorView().setPadding(20, 10, 20, 10);
                                    win.setGravity(Gravity.CENTER);
                                    // An outside touch does not dismiss this form dialog.
                                    dialog.setCanceledOnTouchOutside(false);

                                    ImageView closeIv = contentView.findViewById(R.id.iv_dialog_close);
                                    closeIv.setOnClickListener(v -> {
                                        dialog.dismiss();
                                        finish();
                                    });
                                    LocalWebView webView = contentView.findViewById(R.id.baoming_webview);
                                    webView.loadUrl(RetrofitClient.h5Url + "form?id=" + entryBean.getEntry_form_id() + "&liveId=" + id + "&client=android&token=" + SharedManager.getStringFlag("TOKEN").replace("Bearer ",""));//加载url
                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setDomStorageEnabled(true);
                                    webSettings.setJavaScriptEnabled(true);
                                    // MyChromeWebClient lets the form ask for an image through
                                    // takePhoto and the picker.
                                    webView.setWebChromeClient(new MyChromeWebClient());
                                    webView.callHandler("submit", "666", data -> Log.e("TAG", "" + data));
                                    webView.registerHandler("submit", (data, function) -> {
                                        Log.e("TAG", "" + data);
                                        function.onCallBack("submitFromWeb exe, response data from Java");
                                        if (isHeadAd) {
                                            startAdVideo(bean);
                                        } else {
                                            freeStartLive(bean);
                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();
                                    // Full width with wrapped height, set after show so the
                                    // dialog's own layout does not override it.
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                }

                            } else {
                                if (isHeadAd) {
                                    startAdVideo(bean);
                                } else {
                                    freeStartLive(bean);
                                }

                            }
                        }
                    }, s -> {
                    });

                } else if (bean.getWatch_type() == 2) {


                    // Watch type 2: a verified password skips the prompt. Otherwise the prompt
                    // opens at once and tvEnterLive reopens it, while the layout for the live
                    // status is prepared without starting playback. setLiveChmod starts playback
                    // once the password is accepted.
                    if (bean.getWatch_password_verify() == 1) {
                        flWatchPwd.setVisibility(View.GONE);

                        if (isHeadAd) {
                            startAdVideo(bean);
                        } else {
                            startLive(bean);
                        }


                    } else {
                        flWatchPwd.setVisibility(View.VISIBLE);

                        showPwdDialog();
                        tvEnterLive.setOnClickListener(v -> {
                            showPwdDialog();
                        });

                        // Status 1 shows the cover with the countdown and the reserve count;
                        // tapping the play icon only shows a toast.
                        if (bean.getLive_status() == 1) {
                            RushBuyCountDownTimerView.setVisibility(View.VISIBLE);
                            chronmeter.setVisibility(View.GONE);
                            rlVideo.setVisibility(View.GONE);
                            flPlay.setVisibility(View.VISIBLE);
                            GlideUtil.loadImg(ivVideoBg, bean.getImg());
                            mainSuperPlayerView.setVisibility(View.GONE);
                            videoPlayer.setVisibility(View.GONE);
                            tvLiveCount.setVisibility(View.GONE);//直播中人数
                            tvBookCount.setVisibility(View.VISIBLE);//预约人数
                            tvOnline.setVisibility(View.GONE);
                            tvBookCount.setText(" | 预约人数： " + bean.getReserve_count());
                            makeLiveStartTime(bean.getStart_time());
                            ivPlayIcon.setOnClickListener(v -> {
                                ToastUtils.show("即将开播，敬请期待");
                            });

                        } else if (bean.getLive_status() == 2) {
                            // Status 2 shows the elapsed-time bar and the play count, but loads no
                            // stream until the password passes.
                            RushBuyCountDownTimerView.setVisibility(View.GONE);
                            chronmeter.setVisibility(View.VISIBLE);
                            layoutTop.setVisibility(View.GONE);
                            rlVideo.setVisibility(View.GONE);
                            flPlay.setVisibility(View.VISIBLE);
                            tvLiveCount.setVisibility(View.VISIBLE);
                            tvBookCount.setVisibility(View.GONE);
                            tvOnline.setVisibility(View.GONE);
                            tvFlag.setText("已开播");
                            // Seeking is turned off while a stream is live.
                            SeekBar bottomSeekProgress = (SeekBar) findViewById(R.id.bottom_seek_progress);
                            bottomSeekProgress.setEnabled(false);
                            videoPlayer.setJzVideoListener(this);

                            tvLiveCount.setText(" | 观看人数： " + bean.getPlay_count());
                            tvVideoCount.setText(" | 观看人数： " + bean.getPlay_count());
                            tvOnline.setText("" + bean.getOnline_count());

                        } else {
                            // Any other status hides the live panels and shows the playback panel
                            // with the online count.
                            rlContain.setVisibility(View.GONE);
                            rlLive.setVisibility(View.GONE);
                            rlVideo.setVisibility(View.VISIBLE);
                            mainSuperPlayerView.setVisibility(View.GONE);
                            videoPlayer.setVisibility(View.GONE);
                            tvOnline.setText("" + bean.getOnline_count());
                            tvonlinNum.setText("" + bean.getOnline_count());

                        }
                    }
                }
            }


            // Everything from here runs on each call with a non-null bean, even while the
            // disclaimer dialog is pending.
            groudId = bean.getGroup();

            // Missing or empty detail content is passed on as an empty string.
            if (bean.getDetail_content() != null && !bean.getDetail_content().isEmpty()) {
                mFragments = pagerFragment(bean.getLcategory_id(), bean.getDetail_content(),
                        bean.getCustom_status(), bean.getCustom_content(), bean.getId() + "",
                        bean.getLive_status(),bean);
            } else {
                mFragments = pagerFragment(bean.getLcategory_id(), "", bean.getCustom_status(),
                        bean.getCustom_content(), bean.getId() + "", bean.getLive_status(),bean);
            }
            mTitles = pagetTitle(bean.getDetail_title(), bean.getCustom_title());
            // A later pass (after the disclaimer or an end notice) replaces the listeners added below.
            vpLive.clearOnPageChangeListeners();
            vpLive.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
            tabLive.setupWithViewPager(vpLive);
            // Keeps all the pages alive. pagetTitle always returns three titles, so the limit is
            // 3.
            vpLive.setOffscreenPageLimit(mTitles.size());
            vpLive.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLive));

            vpLive.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // The 讨论 page collapses the app bar and hides the booking button; a guest is asked
                // to log in and is sent back to page 0 on cancel. The last page, carrying the
                // custom title with custom_status 3, opens custom_content as a URL in H5Activity
                // and returns to page 0. Any other page expands the bar, shows the button and
                // hides the keyboard.
                @Override
                public void onPageSelected(int position) {
                    vpLive.requestLayout();
                    if (mTitles.get(position).equals("讨论")) {
                        liveBtnBind.setVisibility(View.GONE);
                        appBar.setExpanded(false);
                        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                            new DialogUtil.Builder(LiveDetailAct.this)
                                    .setTitle("")
                                    .setMsg("该功能需要登录才可以使用哦~")
                                    .setDialogType(DialogUtil.DialogType.TYPE_NO_PIC_BTN)
                                    .setOnYesClickListener(() -> startActivity(new Intent(LiveDetailAct.this, LoginByPhoneAct.class))).setOnCancelClickListener(() -> vpLive.setCurrentItem(0)).build().show();
                        }

                    } else if (position == (mTitles.size() - 1) && mTitles.get(position).equals(bean.getCustom_title())) {
                        if (bean.getCustom_status() == 3 && !bean.getCustom_content().isEmpty()) {
                            startActivity(new Intent(LiveDetailAct.this, H5Activity.class).putExtra("URL", bean.getCustom_content()));
                            vpLive.setCurrentItem(0);
                        }

                    } else {
                        appBar.setExpanded(true);
                        liveBtnBind.setVisibility(View.VISIBLE);
                        // getCurrentFocus can return null, so the exception is swallowed and the
                        // keyboard is left as it is.
                        try {
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Doctors are listed in a horizontal row. With no doctors, the heading and divider are
            // hidden instead.
            if (bean.getDoctor() != null && !bean.getDoctor().isEmpty()) {

                adapter = new TeacherListAdapter(LiveDetailAct.this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LiveDetailAct.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTeacher.setLayoutManager(linearLayoutManager);
                rvTeacher.setAdapter(adapter);
                adapter.setData(bean.getDoctor());
            } else {
                tvTeacher.setVisibility(View.GONE);
                viewTeacher.setVisibility(View.GONE);
            }

            // The sub-live strip lists the main live first, then each sub-live in the order the
            // server sent them. Example: two sub-lives give three entries, and the first one
            // carries the main id and main_live_title.
            if (bean.getSon_live() != null && !bean.getSon_live().isEmpty()) {
                videoListAdapter = new LiveVideoListAdapter(LiveDetailAct.this, bean.getId());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LiveDetailAct.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvVideoList.setLayoutManager(linearLayoutManager);
                rvVideoList.setAdapter(videoListAdapter);
                List<LiveDetailBean.SonLiveBean> list = new ArrayList<>();
                LiveDetailBean.SonLiveBean sonLiveBean = new LiveDetailBean.SonLiveBean();
                sonLiveBean.setId(bean.getId());
                sonLiveBean.setTitle(bean.getMain_live_title());
                sonLiveBean.setImg(bean.getImg());
                list.add(sonLiveBean);
                for (int i = 0; i < bean.getSon_live().size(); i++) {
                    LiveDetailBean.SonLiveBean sonLive = new LiveDetailBean.SonLiveBean();
                    sonLive.setId(bean.getSon_live().get(i).getId());
                    sonLive.setTitle(bean.getSon_live().get(i).getTitle());
                    sonLive.setImg(bean.getSon_live().get(i).getImg());
                    list.add(sonLive);
                }

                videoListAdapter.setData(list);
            } else {
                rlVideoList.setVisibility(View.GONE);
                rlOpen.setVisibility(View.GONE);
            }


            // subscribe_status 1 lets the user toggle the reservation, with is_reserve giving the
            // starting state. Any other value shows a greyed, unclickable button and leaves
            // isOrder unchanged.
            if (bean.getSubscribe_status() == 1) {
                if (bean.getIs_reserve() == 0) {
                    isOrder = false;
                    liveBtnBind.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
                    liveBtnBind.setText("立即预约");
                } else {
                    isOrder = true;
                    liveBtnBind.setBackground(getResources().getDrawable(R.drawable.shape_verify_btn));
                    liveBtnBind.setText("取消预约");
                }
            } else {
                liveBtnBind.setBackground(getResources().getDrawable(R.drawable.shape_end_btn));
                liveBtnBind.setText("预约结束");
                liveBtnBind.setTextColor(getResources().getColor(R.color.end));
                liveBtnBind.setClickable(false);

            }


            // is_favor 0 sets isFav to false and shows the empty icons. Any other value sets it to
            // true and shows the filled ones.
            if (bean.getIs_favor() == 0) {
                isFav = false;
                ivTopLiveLike.setImageResource(R.mipmap.icon_like);
                ivVideoLike.setImageResource(R.mipmap.icon_like);
                ivTitleRight.setImageResource(R.mipmap.icon_title_like);
            } else {
                isFav = true;
                ivTopLiveLike.setImageResource(R.mipmap.icon_liked);
                ivVideoLike.setImageResource(R.mipmap.icon_liked);
                ivTitleRight.setImageResource(R.mipmap.icon_live_liked);
            }
            // Records a footprint for liveId and ignores both outcomes. It is sent again on each
            // re-render.
            RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().addUserFoot(String.valueOf(liveId), SharedManager.getStringFlag("TOKEN")), s -> {

            }, s -> {
            });
        }

    }


    /**
     * Shows disclaimer_content in a dialog that an outside touch does not close. Cancel marks the
     * disclaimer agreed only locally. Confirm posts agreeClaimer and marks it agreed only after
     * that request succeeds. Both then call setDetailData again, which now passes the disclaimer
     * check.
     */
    private void showAgreeDialog() {
        View contentView = LayoutInflater.from(LiveDetailAct.this).inflate(R.layout.dialog_live_disclaimer, null, false);
        AlertDialog dialog = new AlertDialog.Builder(LiveDetailAct.this)
                .setView(contentView)
                .create();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvContent = contentView.findViewById(R.id.tv_agree_content);
        tvContent.setText("" + detailBean.getDisclaimer_content());
        LinearLayout cancle = contentView.findViewById(R.id.agree_cancel);
        LinearLayout confirm = contentView.findViewById(R.id.agree_confirm);

        cancle.setOnClickListener(v -> {
            dialog.dismiss();
            detailBean.setAgree_disclaimer(true);
            setDetailData(detailBean);

        });
        confirm.setOnClickListener(v -> {

            RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().agreeClaimer(detailBean.getId(), SharedManager.getStringFlag("TOKEN")), s -> {
                dialog.dismiss();
                detailBean.setAgree_disclaimer(true);
                setDetailData(detailBean);
            }, s -> {
            });

        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets up the page from the detail's own URLs. Status 1 shows the countdown, status 2 plays
     * live_url for a logged-in user, and status 3 plays the playback list. Other values change
     * nothing. Guests get a play icon that asks them to log in.
     */
    private void startLive(LiveDetailBean bean) {
        switch (bean.getLive_status()) {
            case 1:
                RushBuyCountDownTimerView.setVisibility(View.VISIBLE);
                chronmeter.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                flPlay.setVisibility(View.VISIBLE);
                GlideUtil.loadImg(ivVideoBg, bean.getImg());
                mainSuperPlayerView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
                tvLiveCount.setVisibility(View.GONE);//直播中人数
                tvBookCount.setVisibility(View.VISIBLE);//预约人数
                tvOnline.setVisibility(View.GONE);
                tvBookCount.setText(" | 预约人数： " + bean.getReserve_count());
                makeLiveStartTime(bean.getStart_time());

                ivPlayIcon.setOnClickListener(v -> {
                    ToastUtils.show("即将开播，敬请期待");
                });
                break;
            case 2:
                status = 1;
                RushBuyCountDownTimerView.setVisibility(View.GONE);
                chronmeter.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                flPlay.setVisibility(View.VISIBLE);
                tvLiveCount.setVisibility(View.VISIBLE);
                tvBookCount.setVisibility(View.GONE);
                tvOnline.setVisibility(View.GONE);
                tvFlag.setText("已开播");
                SeekBar bottomSeekProgress = (SeekBar) findViewById(R.id.bottom_seek_progress);
                bottomSeekProgress.setEnabled(false);
                videoPlayer.setJzVideoListener(this);


                tvLiveCount.setText(" | 观看人数： " + bean.getPlay_count());
                tvVideoCount.setText(" | 观看人数： " + bean.getPlay_count());


                // Without a token, no stream is loaded and the play icon opens the login dialog.
                // The token is checked again at tap time, so after a login elsewhere the tap does
                // nothing until the page is set up again.
                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    ivPlayIcon.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                            new DialogUtil.Builder(LiveDetailAct.this)
                                    .setTitle("")
                                    .setMsg("该功能需要登录才可以使用哦~")
                                    .setDialogType(DialogUtil.DialogType.TYPE_NO_PIC_BTN)
                                    .setOnYesClickListener(() -> startActivity(new Intent(LiveDetailAct.this, LoginByPhoneAct.class).putExtra("pageType", "live").putExtra("pageId", id)))

                                    .setOnCancelClickListener(() -> {

                                        vpLive.setCurrentItem(0);

                                    })

                                    .build()
                                    .show();
                        }
                    });

                } else {
                    flPlay.setVisibility(View.GONE);
                    try {
                        // An empty rtmp string plays nothing. A null one throws, and the catch
                        // below plays the http URL instead. Backslashes are stripped, so a\/b
                        // becomes a/b.
                        if (bean.getLive_url() != null && !bean.getLive_url().getRtmp().isEmpty()) {
                            mainSuperPlayerView.setVisibility(View.GONE);
                            videoPlayer.setVisibility(View.VISIBLE);
                            JZDataSource jzDataSource = new JZDataSource(bean.getLive_url().getRtmp().replace("\\", ""), "");
                            videoPlayer.setUp(jzDataSource, 0, JZMediaExo.class);
                            LiveVideo.setVideoImageDisplayType(1);
                            videoPlayer.startVideo();
                        }
                    } catch (Exception e) {
                        // rtmp 地址不可用时改用 http 地址
                        mainSuperPlayerView.setVisibility(View.GONE);
                        // The http URL gets the same backslash stripping and the same media engine
                        // as the rtmp URL.
                        videoPlayer.setVisibility(View.VISIBLE);
                        JZDataSource jzDataSource = new JZDataSource(bean.getLive_url().getHttp().replace("\\", ""), "");
                        videoPlayer.setUp(jzDataSource, 0, JZMediaExo.class);
                        LiveVideo.setVideoImageDisplayType(1);
                        videoPlayer.startVideo();
                    }


                }

                postLiveTime(1, 1);
                // The elapsed clock counts from official_start_time when it is present, and from
                // start_time otherwise.
                if (bean.getOfficial_start_time() != null && !bean.getOfficial_start_time().isEmpty()) {
                    makeLiveStartTime(bean.getOfficial_start_time());
                } else {
                    makeLiveStartTime(bean.getStart_time());
                }

                break;
            case 3:
                status = 2;
                rlContain.setVisibility(View.GONE);
                rlLive.setVisibility(View.GONE);
                flPlay.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.VISIBLE);
                mainSuperPlayerView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setJzVideoListener(this);

                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    ivPlayIcon.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                            new DialogUtil.Builder(LiveDetailAct.this)
                                    .setTitle("")
                                    .setMsg("该功能需要登录才可以使用哦~")
                                    .setDialogType(DialogUtil.DialogType.TYPE_NO_PIC_BTN)
                                    .setOnYesClickListener(() -> startActivity(new Intent(LiveDetailAct.this, LoginByPhoneAct.class).putExtra("pageType", "live").putExtra("pageId", id)))

                                    .setOnCancelClickListener(() -> {

                                        vpLive.setCurrentItem(0);

                                    })

                                    .build()
                                    .show();
                        }
                    });

                } else {
                    flPlay.setVisibility(View.GONE);
                    // The playback URLs are copied in order into a LinkedHashMap keyed 0, 1, 2 and
                    // so on for JZDataSource, and into a plain list for setDataUrl. Example: [a,
                    // b] gives {0=a, 1=b} and [a, b].
                    if (bean.getPlayback_url() != null && !bean.getPlayback_url().isEmpty()) {
                        LinkedHashMap<Integer, String> listHashMap = new LinkedHashMap<>();
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < bean.getPlayback_url().size(); i++) {
                            listHashMap.put(i, bean.getPlayback_url().get(i));
                            list.add(bean.getPlayback_url().get(i));
                        }
                        videoPlayer.setDataUrl(list);
                        JZDataSource jzDataSource = new JZDataSource(listHashMap);

                        videoPlayer.setUp(jzDataSource, 0);
                        LiveVideo.setVideoImageDisplayType(1);
                        videoPlayer.startVideo();
                    } else {
                        // With no playback yet, the cover stays up with a toast, and the play icon
                        // repeats the toast.
                        videoPlayer.setVisibility(View.GONE);
                        flPlay.setVisibility(View.VISIBLE);
                        GlideUtil.loadImg(ivPlayIcon, detailBean.getImg());
                        ToastUtils.show("直播已结束，回放准备中");

                        ivPlayIcon.setOnClickListener(v -> {
                            ToastUtils.show("直播已结束，回放准备中");
                        });
                    }
                }


                tvVideoTime.setText("直播时间: " + bean.getStart_time());
                tvVideoCount.setText(" | 观看次数： " + bean.getPlay_count());
                tvOnline.setText("" + bean.getOnline_count());

                postLiveTime(2, 1);

                break;
        }
    }

    /**
     * elapsedRealtime at the moment code 17 paused the ad countdown. Code 18 shifts the base by
     * the time passed since then.
     */
    private long recordTime = 0;

    /**
     * Asks for the watch password. Confirm sends it, with id and type, to getLiveChmod, whose
     * success arrives in setLiveChmod. An empty field shows a toast instead. The dialog closes on
     * confirm either way, and also on an outside touch.
     */
    private void showPwdDialog() {

        View contentView = LayoutInflater.from(LiveDetailAct.this).inflate(R.layout.dialog_live_pwd, null, false);
        AlertDialog dialog = new AlertDialog.Builder(LiveDetailAct.this)
                .setView(contentView)
                .create();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvError = contentView.findViewById(R.id.tv_pwd_error);
        EditText etPwd = contentView.findViewById(R.id.et_watch_pwd);
        // The dialog's own error text is hidden once the field is emptied. A rejected password
        // shows the activity's text through code 12.
        etPwd.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    tvError.setVisibility(View.GONE);
                }


            }
        });
        LinearLayout cancle = contentView.findViewById(R.id.cancel);
        LinearLayout confirm = contentView.findViewById(R.id.confirm);

        cancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (!etPwd.getText().toString().isEmpty()) {
                mPresenter.getLiveChmod(id, type, etPwd.getText().toString(), SharedManager.getStringFlag("TOKEN"));
            } else {
                ToastUtils.show("请输入密码");
            }

            dialog.dismiss();


        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The password was accepted. It keeps the LiveWatchBean for resumeLive, then runs the same
     * entry-form check as the free path. Here startLive(bean) resolves to the LiveWatchBean
     * overload, while the ad is played from detailBean.
     */
    @Override
    public void setLiveChmod(LiveWatchBean bean) {
        if (bean != null) {
            watchBean = bean;
            RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().liveEntry(
                    id, SharedManager.getStringFlag("TOKEN")), s -> {
                EntryBean entryBean = JSON.parseObject(s, EntryBean.class);
                if (entryBean != null) {
                    if (entryBean.getEntry_form_id() != 0) {
                        if (entryBean.isIs_entry()) {
                            if (isHeadAd) {
                                startAdVideo(detailBean);
                            } else {
                                startLive(bean);
                            }

                        } else {
                            View contentView = LayoutInflater.from(LiveDetailAct.this).inflate(R.layout.baoming_dialog_layout, null, false);
                            AlertDialog dialog = new AlertDialog.Builder(LiveDetailAct.this)
                                    .setView(contentView)
                                    .create();
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            dialog.setCanceledOnTouchOutside(false);

                            ImageView closeIv = contentView.findViewById(R.id.iv_dialog_close);
                            // Closing a form that is still unfilled ends the activity, as in the
                            // free path.
                            closeIv.setOnClickListener(v -> {
                                dialog.dismiss();
                                finish();
                            });
                            LocalWebView webView = contentView.findViewById(R.id.baoming_webview);
                            webView.loadUrl(RetrofitClient.h5Url + "form?id=" + entryBean.getEntry_form_id() + "&liveId=" + id + "&client=android&token=" + SharedManager.getStringFlag("TOKEN").replace("Bearer ",""));//加载url
                            WebSettings webSettings = webView.getSettings();
                            webSettings.setDomStorageEnabled(true);
                            webSettings.setJavaScriptEnabled(true);
                            webView.setWebChromeClient(new MyChromeWebClient());
                            webView.callHandler("submit", "666", data -> Log.e("TAG", "" + data));
                            webView.registerHandler("submit", (data, function) -> {
                                Log.e("TAG", "" + data);
                                function.onCallBack("submitFromWeb exe, response data from Java");
                                if (isHeadAd) {
                                    startAdVideo(detailBean);
                                } else {
                                    startLive(bean);
                                }
                                dialog.dismiss();
                            });
                            dialog.show();
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                        }

                    } else {
                        if (isHeadAd) {
                            startAdVideo(detailBean);
                        } else {
                            startLive(bean);
                        }

                    }
                }
            }, s -> {
            });

        }

    }

    /**
     * These three views are found in onCreate with findViewById, before the detail request,
     * because setDetailData, startAdVideo and resumeLive use them.
     */
    TextView tvonlinNum;
    private Chronometer adTime;
    private RelativeLayout rlAd;

    /**
     * Counts code 18 events; onEvent resumes the countdown only from the second one on.
     */
    private int adFlag = 0;

    /**
     * Plays the head ad with a 60-second countdown in adTime and the cover as poster, and hides
     * the online count. Tapping the ad layer skips to resumeLive. Any exception is swallowed, and
     * the page stays as far as it got.
     */
    private void startAdVideo(LiveDetailBean bean) {
        try {
            if (bean.getHead_advertising_video_url() != null &&bean.getHead_advertising_video_url().getUrl()!=null && !bean.getHead_advertising_video_url().getUrl().isEmpty()) {
                tvonlinNum.setVisibility(View.GONE);
                // The base is 60,000 ms in the future, so elapsed time minus base starts near
                // -60,000. The chronometer stops when that value reaches 0, about 60 seconds
                // later.
                adTime.setBase(SystemClock.elapsedRealtime() + 60 * 1000);

                adTime.setFormat("%s");
                adTime.start();
                adTime.setOnChronometerTickListener(chronometer -> {
                    Log.e("adTime", adTime.getText().toString() + "/" + adTime.getText().toString().substring(2));
                    if (SystemClock.elapsedRealtime() - adTime.getBase() <= 60) {
                        adTime.setText(adTime.getText().toString().substring(4));

                    } else {
                        adTime.setText(adTime.getText().toString().substring(1));

                    }

                    if (SystemClock.elapsedRealtime() - adTime.getBase() >= 0) {
                        adTime.stop();
                    }

                });
                rlAd.setOnClickListener(v -> {
                    tvonlinNum.setVisibility(View.VISIBLE);
                    rlAd.setVisibility(View.GONE);
                    resumeLive();
                });
                mainSuperPlayerView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                Glide.with(this).load(bean.getImg()).into(videoPlayer.posterImageView);
                JZDataSource jzDataSource = new JZDataSource(bean.getHead_advertising_video_url().getUrl().replace("\\", ""), "");
                videoPlayer.setUp(jzDataSource, 0, JZMediaExo.class);
                LiveVideo.setVideoImageDisplayType(1);
                videoPlayer.startVideo();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Start path for watch type 1, also used by resumeLive. It follows startLive(LiveDetailBean)
     * but also hides the password overlay, sets the page title and restyles tvLiveEnd for each
     * status. The poster is the cover image.
     */
    private void freeStartLive(LiveDetailBean bean) {
        flWatchPwd.setVisibility(View.GONE);
        switch (bean.getLive_status()) {
            case 1:
                setTitle("直播详情");
                tvLiveEnd.setText("距离开播时间还剩：");
                tvLiveEnd.setBackground(null);
                tvLiveEnd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The background and all drawables are cleared first, then the start icon is set
                // on the left, so nothing from an earlier render remains.
                tvLiveEnd.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_live_start), null, null, null);
                tvLiveEnd.setCompoundDrawablePadding(10);

                RushBuyCountDownTimerView.setVisibility(View.VISIBLE);
                chronmeter.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                flPlay.setVisibility(View.VISIBLE);
                GlideUtil.loadImg(ivVideoBg, bean.getImg());
                mainSuperPlayerView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
                tvLiveCount.setVisibility(View.GONE);//直播中人数
                tvBookCount.setVisibility(View.VISIBLE);//预约人数
                tvOnline.setVisibility(View.GONE);
                tvBookCount.setText(" | 预约人数： " + bean.getReserve_count());
                makeLiveStartTime(bean.getStart_time());

                ivPlayIcon.setOnClickListener(v -> {
                    ToastUtils.show("即将开播，敬请期待");
                });
                break;
            case 2:
                setTitle("直播详情");
                status = 1;
                RushBuyCountDownTimerView.setVisibility(View.GONE);
                chronmeter.setVisibility(View.VISIBLE);

                layoutTop.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                flPlay.setVisibility(View.VISIBLE);
                tvLiveCount.setVisibility(View.VISIBLE);
                tvBookCount.setVisibility(View.GONE);
                tvOnline.setVisibility(View.GONE);
                tvFlag.setText("已开播");
                SeekBar bottomSeekProgress = (SeekBar) findViewById(R.id.bottom_seek_progress);
                bottomSeekProgress.setEnabled(false);
                videoPlayer.setJzVideoListener(this);


                tvLiveCount.setText(" | 观看人数： " + bean.getPlay_count());
                tvVideoCount.setText(" | 观看人数： " + bean.getPlay_count());


                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    ivPlayIcon.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                            new DialogUtil.Builder(LiveDetailAct.this)
                                    .setTitle("")
                                    .setMsg("该功能需要登录才可以使用哦~")
                                    .setDialogType(DialogUtil.DialogType.TYPE_NO_PIC_BTN)
                                    .setOnYesClickListener(() -> startActivity(new Intent(LiveDetailAct.this, LoginByPhoneAct.class).putExtra("pageType", "live").putExtra("pageId", id)))

                                    .setOnCancelClickListener(() -> {

                                        vpLive.setCurrentItem(0);

                                    })

                                    .build()
                                    .show();
                        }
                    });

                } else {
                    flPlay.setVisibility(View.GONE);
                    try {
                        if (bean.getLive_url() != null && !bean.getLive_url().getRtmp().isEmpty()) {
                            mainSuperPlayerView.setVisibility(View.GONE);
                            videoPlayer.setVisibility(View.VISIBLE);
                            // The cover is loaded as the poster before the stream starts.
                            Glide.with(this).load(bean.getImg()).into(videoPlayer.posterImageView);
                            JZDataSource jzDataSource = new JZDataSource(bean.getLive_url().getRtmp().replace("\\", ""), "");
                            videoPlayer.setUp(jzDataSource, 0, JZMediaExo.class);
                            LiveVideo.setVideoImageDisplayType(1);
                            videoPlayer.startVideo();
                        }
                    } catch (Exception e) {
                        // rtmp 地址不可用时改用 http 地址
                        mainSuperPlayerView.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        JZDataSource jzDataSource = new JZDataSource(bean.getLive_url().getHttp().replace("\\", ""), "");
                        videoPlayer.setUp(jzDataSource, 0, JZMediaExo.class);
                        LiveVideo.setVideoImageDisplayType(1);
                        videoPlayer.startVideo();
                    }


                }

                postLiveTime(1, 1);
                if (bean.getOfficial_start_time() != null && !bean.getOfficial_start_time().isEmpty()) {
                    makeLiveStartTime(bean.getOfficial_start_time());
                } else {
                    makeLiveStartTime(bean.getStart_time());
                }

                break;
            case 3:
                setTitle("视频详情");
                status = 2;
                // For playback, the icon moves above the text.
                tvLiveEnd.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_play_back), null, null);
                tvLiveEnd.setCompoundDrawablePadding(8);
                tvLiveEnd.setText("回放制作中");
                tvLiveEnd.setBackground(null);
                RushBuyCountDownTimerView.setVisibility(View.GONE);
                rlContain.setVisibility(View.GONE);
                rlLive.setVisibility(View.GONE);
                flPlay.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.VISIBLE);
                mainSuperPlayerView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setJzVideoListener(this);

                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    ivPlayIcon.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                            new DialogUtil.Builder(LiveDetailAct.this)
                                    .setTitle("")
                                    .setMsg("该功能需要登录才可以使用哦~")
                                    .setDialogType(DialogUtil.DialogType.TYPE_NO_PIC_BTN)
                                    .setOnYesClickListener(() -> startActivity(new Intent(LiveDetailAct.this, LoginByPhoneAct.class).putExtra("pageType", "live").putExtra("pageId", id)))

                                    .setOnCancelClickListener(() -> {

                                        vpLive.setCurrentItem(0);

                                    })

                                    .build()
                                    .show();
                        }
                    });

                } else {
                    flPlay.setVisibility(View.GONE);
                    if (bean.getPlayback_url() != null && !bean.getPlayback_url().isEmpty()) {
                        LinkedHashMap<Integer, String> listHashMap = new LinkedHashMap<>();
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < bean.getPlayback_url().size(); i++) {
                            listHashMap.put(i, bean.getPlayback_url().get(i));
                            list.add(bean.getPlayback_url().get(i));
                        }
                        videoPlayer.setDataUrl(list);
                        Glide.with(this).load(bean.getImg()).into(videoPlayer.posterImageView);
                        JZDataSource jzDataSource = new JZDataSource(listHashMap);

                        videoPlayer.setUp(jzDataSource, 0);
                        LiveVideo.setVideoImageDisplayType(1);
                        videoPlayer.startVideo();
                    } else {
                        videoPlayer.setVisibility(View.GONE);
                        flPlay.setVisibility(View.VISIBLE);
                        ToastUtils.show("直播已结束，回放准备中");
                        GlideUtil.loadImg(ivPlayIcon, detailBean.getImg());
                        ivPlayIcon.setOnClickListener(v -> {
                            ToastUtils.show("直播已结束，回放准备中");
                        });
                    }
                }


                tvVideoTime.setText("直播时间: " + bean.getStart_time());
                // Unlike startLive, this path hides the live time and play count in the playback
                // panel.
                tvVideoTime.setVisibility(View.GONE);
                tvVideoCount.setText(" | 观看次数： " + bean.getPlay_count());
                tvVideoCount.setVisibility(View.GONE);
                tvOnline.setText("" + bean.getOnline_count());

                postLiveTime(2, 1);

                break;
        }
    }

    /**
     * Start path after a password check. The stream URLs come from the LiveWatchBean, while the
     * status comes from liveStatus and every shown text and image from detailBean, so
     * setDetailData must have run. The live stream uses the flv URL without JZMediaExo.
     */
    private void startLive(LiveWatchBean bean) {
        flWatchPwd.setVisibility(View.GONE);
        switch (liveStatus) {
            case 1:
                tvLiveEnd.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_live_start), null, null, null);
                tvLiveEnd.setCompoundDrawablePadding(10);
                RushBuyCountDownTimerView.setVisibility(View.VISIBLE);
                chronmeter.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                flPlay.setVisibility(View.VISIBLE);
                GlideUtil.loadImg(ivVideoBg, detailBean.getImg());
                mainSuperPlayerView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
                tvLiveCount.setVisibility(View.GONE);//直播中人数
                tvBookCount.setVisibility(View.VISIBLE);//预约人数
                tvOnline.setVisibility(View.GONE);
                tvBookCount.setText(" | 预约人数： " + detailBean.getReserve_count());
                makeLiveStartTime(detailBean.getStart_time());

                ivPlayIcon.setOnClickListener(v -> {
                    ToastUtils.show("即将开播，敬请期待");
                });
                break;
            case 2:
                status = 1;
                RushBuyCountDownTimerView.setVisibility(View.GONE);
                chronmeter.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                flPlay.setVisibility(View.VISIBLE);
                tvLiveCount.setVisibility(View.VISIBLE);
                tvBookCount.setVisibility(View.GONE);
                tvFlag.setText("已开播");
                tvOnline.setVisibility(View.GONE);
                SeekBar bottomSeekProgress = (SeekBar) findViewById(R.id.bottom_seek_progress);
                bottomSeekProgress.setEnabled(false);
                videoPlayer.setJzVideoListener(this);


                tvLiveCount.setText(" | 观看人数： " + detailBean.getPlay_count());
                tvVideoCount.setText(" | 观看人数： " + detailBean.getPlay_count());


                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    ivPlayIcon.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                            new DialogUtil.Builder(LiveDetailAct.this)
                                    .setTitle("")
                                    .setMsg("该功能需要登录才可以使用哦~")
                                    .setDialogType(DialogUtil.DialogType.TYPE_NO_PIC_BTN)
                                    .setOnYesClickListener(() -> startActivity(new Intent(LiveDetailAct.this, LoginByPhoneAct.class).putExtra("pageType", "live").putExtra("pageId", id)))

                                    .setOnCancelClickListener(() -> {

                                        vpLive.setCurrentItem(0);

                                    })

                                    .build()
                                    .show();
                        }
                    });

                } else {
                    flPlay.setVisibility(View.GONE);
                    // An empty flv string plays nothing.
                    if (bean.getLive_url() != null && !bean.getLive_url().getFlv().isEmpty()) {
                        mainSuperPlayerView.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        Glide.with(this).load(detailBean.getImg()).into(videoPlayer.posterImageView);
                        JZDataSource jzDataSource = new JZDataSource(bean.getLive_url().getFlv().replace("\\", ""), "");
                        videoPlayer.setUp(jzDataSource, 0);
                        LiveVideo.setVideoImageDisplayType(1);
                        videoPlayer.startVideo();
                    }
                }

                postLiveTime(1, 1);
                if (detailBean.getOfficial_start_time() != null && !detailBean.getOfficial_start_time().isEmpty()) {
                    makeLiveStartTime(detailBean.getOfficial_start_time());
                } else {
                    makeLiveStartTime(detailBean.getStart_time());
                }

                break;
            case 3:
                status = 2;
                tvLiveEnd.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_play_back), null, null);
                tvLiveEnd.setCompoundDrawablePadding(8);
                tvLiveEnd.setText("回放制作中");
                tvLiveEnd.setBackground(null);
                RushBuyCountDownTimerView.setVisibility(View.GONE);
                rlContain.setVisibility(View.GONE);
                rlLive.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                mainSuperPlayerView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                flPlay.setVisibility(View.VISIBLE);
                videoPlayer.setJzVideoListener(this);

                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    ivPlayIcon.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                            new DialogUtil.Builder(LiveDetailAct.this)
                                    .setTitle("")
                                    .setMsg("该功能需要登录才可以使用哦~")
                                    .setDialogType(DialogUtil.DialogType.TYPE_NO_PIC_BTN)
                                    .setOnYesClickListener(() -> startActivity(new Intent(LiveDetailAct.this, LoginByPhoneAct.class).putExtra("pageType", "live").putExtra("pageId", id)))

                                    .setOnCancelClickListener(() -> {

                                        vpLive.setCurrentItem(0);

                                    })

                                    .build()
                                    .show();
                        }
                    });

                } else {
                    flPlay.setVisibility(View.GONE);
                    if (bean.getPlayback_url() != null && !bean.getPlayback_url().isEmpty()) {
                        LinkedHashMap<Integer, String> listHashMap = new LinkedHashMap<>();
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < bean.getPlayback_url().size(); i++) {
                            listHashMap.put(i, bean.getPlayback_url().get(i));
                            list.add(bean.getPlayback_url().get(i));
                        }
                        Glide.with(this).load(detailBean.getImg()).into(videoPlayer.posterImageView);
                        videoPlayer.setDataUrl(list);
                        JZDataSource jzDataSource = new JZDataSource(listHashMap);

                        videoPlayer.setUp(jzDataSource, 0);
                        LiveVideo.setVideoImageDisplayType(1);
                        videoPlayer.startVideo();
                    } else {
                        videoPlayer.setVisibility(View.GONE);
                        flPlay.setVisibility(View.VISIBLE);
                        ToastUtils.show("直播已结束，回放准备中");
                        ivPlayIcon.setOnClickListener(v -> {
                            ToastUtils.show("直播已结束，回放准备中");
                        });
                    }
                }


                tvVideoTime.setText("直播时间: " + detailBean.getStart_time());
                tvVideoCount.setText(" | 观看次数： " + detailBean.getPlay_count());
                tvOnline.setText("" + detailBean.getOnline_count());

                postLiveTime(2, 1);

                break;
        }
    }

    /**
     * Parses startTime as yyyy-MM-dd HH:mm:ss in the device time zone and drives two views.
     * chronmeter's text shows wall-clock time since the start. The countdown counts down to a
     * future start, or shows zeros for one in the past. An unparseable string prints the exception
     * and changes nothing.
     */
    private void makeLiveStartTime(String startTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(startTime);

            // Each tick rewrites the text from System.currentTimeMillis minus the base, which is
            // the start in epoch milliseconds. Example: 3,725,000 ms after the start gives h 1, m
            // 2, s 5, shown as 01 : 02 : 05.
            chronmeter.setOnChronometerTickListener(c -> {
                long time = System.currentTimeMillis() - c.getBase();
                Log.e("TAG", "->" + c.getBase());
                int h = (int) (time / 3600000);
                int m = (int) (time - h * 3600000) / 60000;//单位毫秒
                int s = (int) (time - h * 3600000 - m * 60000) / 1000;
                String hh = h < 10 ? "0" + h : h + "";
                String mm = m < 10 ? "0" + m : m + "";
                String ss = s < 10 ? "0" + s : s + "";
                c.setText(hh + " : " + mm + " : " + ss);
            });
            // The epoch base only feeds the listener above; the chronometer's own text is replaced
            // on every tick.
            chronmeter.setBase(date.getTime());
            chronmeter.start();

            Date nowTiem = new Date();
            long diff = nowTiem.getTime() - date.getTime();
            Log.e("time","start:"+date.getTime()+"now:"+nowTiem.getTime()+"/"+diff+"");
            // A start in the past shows zeros and does not start the countdown.
            if ((date.getTime() - nowTiem.getTime()) < 0) {
                RushBuyCountDownTimerView.setTime(0, 0, 0, 0);

            } else {
                // 开播时间未到时 diff 为负数，取绝对值
                long day = diff / (24 * 60 * 60 * 1000);
                // The divisions truncate toward zero, so each part is zero or negative. Example: a
                // start 1 day 2 h 3 min 4 s ahead gives diff -93,784,000 ms, then day -1, hour -2,
                // min -3 and sec -4, shown as 1, 2, 3 and 4.
                long hour = (diff / (60 * 60 * 1000) - day * 24);
                long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                long sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                Log.e("time","day:"+day+"hour:"+hour+"min:"+min+"sec:"+sec);
                RushBuyCountDownTimerView.setTime((int) Math.abs(day), (int) Math.abs(hour), (int) Math.abs(min), (int) Math.abs(sec));
                RushBuyCountDownTimerView.start();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        ButterKnife.bind(this);
        // Stored flags that onDestroy sets back the other way.
        SharedManager.setFlag("ISLIVE", 1);
        SharedManager.setFlag("ISMAIN", 0);

        // ADJUST_RESIZE shrinks the window while the soft keyboard is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mShareDialog = new ShareDialog(this);
        mShareDialog.setOnShareMenuItemClickListener(this);
        // Found here rather than bound, and before getDetail, because the detail callbacks use
        // these views.
        tvonlinNum = findViewById(R.id.tv_online_num);
        adTime = findViewById(R.id.ad_time);
        rlAd = findViewById(R.id.rl_ad);

        // The chat token request answers in setSignBean.
        mPresenter.getRongToken(SharedManager.getIntFlag("UID"), SharedManager.getStringFlag("TOKEN"));
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        // A missing id extra yields 0, which is then requested as it is.
        id = getIntent().getIntExtra("id", 0);

        // The answer arrives in setDetailData.
        mPresenter.getDetail(id, SharedManager.getStringFlag("TOKEN"));

        mClient = new OkHttpClient.Builder()
                .pingInterval(10, TimeUnit.SECONDS) //设置 PING 帧发送间隔
                .build();

        // Notices from RetrofitClient.socketUrl arrive in WsListener.
        Request request = new Request.Builder().url(RetrofitClient.socketUrl).build();
        mWebSocket = mClient.newWebSocket(request, new WsListener());
        // recordLive posts the visit with the device UUID.
        recordLive();


        // The selected tab gets a 20sp custom title view. Unselecting removes it, so the tab's
        // default view returns.
        tabLive.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final TextView title = (TextView) LayoutInflater.from(LiveDetailAct.this).inflate(R.layout.tab_layout, null);
                title.setTextSize(20);
                title.setText(tab.getText());
                tab.setCustomView(title);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Reuses this instance for another live. It clears head-ad state, stops playback, stores the
     * new intent, reloads the detail for the new id and replaces the socket.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        isHeadAd = false;
        // Releasing all Jzvd players stops the old live before the new detail renders.
        Jzvd.releaseAllVideos();
        setIntent(intent);

        id = intent.getIntExtra("id", 0);
        mPresenter.getDetail(id, SharedManager.getStringFlag("TOKEN"));
        mClient = new OkHttpClient.Builder()
                .pingInterval(10, TimeUnit.SECONDS) //设置 PING 帧发送间隔
                .build();

        Request request = new Request.Builder().url(RetrofitClient.socketUrl).build();
        // The old socket is cancelled first, so its listener stops acting on notices for the
        // previous id.
        mWebSocket.cancel();
        mWebSocket = mClient.newWebSocket(request, new WsListener());
        recordLive();
    }

    /**
     * Posts an online record for id with the device UUID, and ignores both outcomes.
     */
    private void recordLive() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().recordOnline(2, id, AppPhoneMgr.getUUID(), 2), s -> {

        }, s -> {
        });
    }

    /**
     * Reads detailBean.getStatus(), so detailBean must be set. It is sent with type 1 on each
     * detail render and type 2 on destroy once a detail has arrived, and the result is ignored.
     */
    private void recordLiveTime(int type) {


        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().recordLiveTime(1,
                type, id, detailBean.getStatus(), 2, SharedManager.getStringFlag("TOKEN")), response -> {

        }, throwable -> {
        });
    }

    private void postLiveTime(int status, int type) {
    }

    /**
     * Builds the tab titles, always three: the detail title or 预约, then 讨论, then the custom title
     * or 详情. Example: a null title with the custom title Notes gives [预约, 讨论, Notes].
     */
    private List<String> pagetTitle(String title, String customTitle) {
        List<String> titles = new ArrayList<>();
        if (title != null && !title.isEmpty()) {
            titles.add(title);
            titles.add("讨论");
        } else {
            titles.add("预约");
            titles.add("讨论");
        }
        if (customTitle != null && !customTitle.isEmpty()) {
            titles.add(customTitle);
        } else {
            titles.add("详情");
        }
        return titles;
    }

    /**
     * Builds the pages in the same order as pagetTitle: booking, chat, and a third CollectDescFrag
     * only when custom_content is non-empty. With custom_status 3 that page gets empty content,
     * because onPageSelected opens the content as a URL instead.
     */
    private List<Fragment> pagerFragment(int lcategoryId, String content, int custom_status, String custom_content, String liveId, int liveStatus,LiveDetailBean bean) {
        List<Fragment> fragments = new ArrayList<>();
        // detailBean is the same object as bean here, because setDetailData assigns it before
        // building the pages.
        fragments.add(new LiveBookFragment(lcategoryId, content, liveStatus,detailBean));
        fragments.add(new ChatFragment(liveId, bean));
        if (custom_content != null && !custom_content.isEmpty()) {
            if (custom_status == 3) {
                fragments.add(new CollectDescFrag(""));
            } else {
                fragments.add(new CollectDescFrag(custom_content));
            }

        }


        return fragments;

    }

    private void joinGroud() {

    }

    private void setUserInfo() {


    }


    /**
     * itemIds[0] shares a web page for this live with a thumbnail of the cover, and itemIds[1]
     * copies the same link. The local id is the id of the tapped view and hides the live id field
     * in this method; the live is named by detailBean.getId().
     */
    @Override
    public void onShareMenuItemClick(ShareDialog dialog, View view) {
        int[] itemIds = dialog.getListenedItems();
        final int id = view.getId();
        if (id == itemIds[0]) {//微信好友
            Glide.with(this).asBitmap().load(detailBean.getImg()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = BitmapUtils.createBitmapThumbnail(resource, false);
                    String desc = "";
                    // liveStatus 1 or 2 picks the upcoming text and any other value picks the
                    // replay text; both are followed by start_time.
                    if (liveStatus == 1 || liveStatus == 2) {
                        desc = "在线直播，敬请关注" + detailBean.getStart_time();
                    } else {
                        desc = "精彩回顾，等你观看" + detailBean.getStart_time();
                    }
                    WxShareUtils.shareWeb(LiveDetailAct.this, RetrofitClient.appId,
                            RetrofitClient.h5Url + "liveDetail?id=" + detailBean.getId(), detailBean.getTitle() + "", desc + "", bitmap);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    String desc = "";
                    // Without a cover, the description comes from detail_content with <p> and </p>
                    // removed, so <p>Hi</p> gives Hi, or else from a fixed text. No thumbnail is
                    // sent.
                    if (detailBean.getDetail_content() != null && !detailBean.getDetail_content().isEmpty()) {
                        desc = detailBean.getDetail_content().replace("<p>", "").replace("</p>", "");
                    } else {
                        desc = "医传送直播";
                    }
                    WxShareUtils.shareWeb(LiveDetailAct.this, RetrofitClient.appId,
                            RetrofitClient.h5Url + "liveDetail?id=" + detailBean.getId(), detailBean.getTitle() + "", desc + "", null);
                }
            });
        } else if (id == itemIds[1]) {//复制链接

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", RetrofitClient.h5Url + "liveDetail?id=" + detailBean.getId());
            clipboard.setPrimaryClip(clip);
            ToastUtils.show("链接已复制！");
        }
    }

    /**
     * Leaves fullscreen only when the player is in it.
     */
    private void changeScrenNormal() {
        if (videoPlayer != null && videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
            videoPlayer.autoQuitFullscreen();
        }
    }

    /**
     * Jzvd.lastAutoFullscreenTime is static, so automatic fullscreen is refused within 2000 ms of
     * the last one. Example: a call 1,500 ms after the last one does nothing.
     */
    private void changeScreenFullLandscape(float x) {
        if (videoPlayer != null && videoPlayer.screen != Jzvd.SCREEN_FULLSCREEN
                && System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime > 2000) {
            videoPlayer.autoFullscreen(x);
            Jzvd.lastAutoFullscreenTime = System.currentTimeMillis();
        }
    }


    /**
     * The player's back button: in fullscreen it leaves fullscreen through LiveVideo.backPress;
     * otherwise it closes the page.
     */
    @Override
    public void backClick() {
        int screen = videoPlayer.screen;
        if (screen == Jzvd.SCREEN_FULLSCREEN) {
            LiveVideo.backPress();

        } else {
            finish();
        }


    }


    @Override
    public void onBackPressed() {
        // When Jzvd.backPress returns true, the player has handled the press and the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Resumes Jzvd, then resumes the SuperPlayerView if it was playing or paused, bringing a
     * floating player back into the page. In fullscreen, the system bars are hidden again for the
     * device's API level.
     */
    @Override
    protected void onResume() {

        Jzvd.goOnPlayOnResume();
        super.onResume();
        if (mainSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING ||
                mainSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mainSuperPlayerView.onResume();
            if (mainSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mainSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        if (mainSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // check if the version is in [11,19), then setSystemUiVisibility to View.GONE.
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
                decorView.setSystemUiVisibility(View.GONE);
            }
            // check if the version >= 19, then setSystemUiVisibility to fullscreen, hidden navigation and immersive sticky
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses the two flags set in onCreate.
        SharedManager.setFlag("ISLIVE", 0);
        SharedManager.setFlag("ISMAIN", 1);
        mainSuperPlayerView.release();
        // A floating player is released but not reset.
        if (mainSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mainSuperPlayerView.resetPlayer();
        }
        Jzvd.releaseAllVideos();
        postLiveTime(status, 2);
        // Tells EventBus subscribers that this page has closed, then stops hearing events (13 would book this live again).
        EventBus.getDefault().post(new UpdateType(10));
        EventBus.getDefault().unregister(this);
        // groudId comes from the detail, and the outcome of leaving the room is ignored.
        RongIMClient.getInstance().quitChatRoom(groudId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // recordLiveTime reads detailBean, so it is sent only once a detail has arrived.
        if (detailBean != null) {
            recordLiveTime(2);
        }
        // The socket is cancelled last, so WsListener gets no further notices for this page.
        mWebSocket.cancel();
    }

    private int liveId;
    private LiveWatchBean watchBean;

    @Override
    protected void onPause() {
        // Pauses Jzvd. The SuperPlayerView keeps playing while it is floating.
        super.onPause();
        Jzvd.goOnPlayOnPause();

        if (mainSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mainSuperPlayerView.onPause();
        }

    }

    /**
     * Prepares imageUri under external storage, named by the thread's CPU time in ms, then asks
     * for the camera permission. The picker that then opens is not given this URI; it is only the
     * fallback result when no intent comes back.
     */
    private void takePhoto() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 on, a file URI in an Intent that leaves the app throws, so the
            // media-scan broadcast needs a FileProvider content URI. The authority must be the
            // package name followed by .fileprovider.
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        }
        requestPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only PHOTO_REQUEST is handled. The array callback, if set, gets the full handling.
        // Otherwise the single-Uri callback gets the picked URI, or null when the pick was
        // cancelled or returned no intent.
        if (requestCode == PHOTO_REQUEST) {
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }

    }

    /**
     * Results: OK with a data URI gives that URI, OK with an intent but no data gives null, OK
     * with no intent gives imageUri, and anything else gives null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {
            updatePhotos();

            if (intent != null) {
                Uri uriData = intent.getData();
                if (uriData != null) {
                    Uri[] results = new Uri[]{uriData};
                    for (Uri u : results) {
                        Log.e("ZhaoM", "系统返回URI：" + u.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }

            } else {
                Log.e("ZhaoM", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared after answering, so onActivityResult does not answer this callback a second
        // time.
        mUploadCallbackAboveL = null;
    }

    private void updatePhotos() {
        // 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }


    /**
     * Opens the image picker once CAMERA is granted. Otherwise it asks for the permission with
     * PHOTO_REQUEST, and a grant re-runs methodRequiresTwoPermission; a denial opens the picker.
     */
    private void requestPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(i, PHOTO_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "壹资讯需要您授予权限，以便更好提供服务", PHOTO_REQUEST, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions passes the result to this activity and, when every permission was
        // granted, runs the method annotated with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // A denial opens the picker as well: choosing an existing image needs no camera.
        if (requestCode == PHOTO_REQUEST && !EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PHOTO_REQUEST);
        }
    }


    /**
     * Runs after CAMERA is granted for PHOTO_REQUEST, and opens the image picker. If the
     * permission is still missing, it asks again.
     */
    @AfterPermissionGranted(PHOTO_REQUEST)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(i, PHOTO_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "壹资讯需要您授予权限，以便更好提供服务", PHOTO_REQUEST, perms);
        }
    }

    /**
     * 收到推送消息后的处理类
     */
    class CustomPushMessageReceiver extends PushMessageReceiver {

        @Override
        public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
            // Logs the push content; both callbacks return false.
            Log.e("hhrong", "" + pushNotificationMessage.getPushContent());
            return false;
        }

        @Override
        public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
            return false;
        }


    }


    /**
     * OkHttp calls these methods on its own thread, not the main thread. Only text frames are
     * read; open, close and failure are just logged.
     */
    private class WsListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            Log.e("TAG", "连接成功！");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Log.e("TAG", "客户端收到消息:" + text);
            // Each text frame must parse to a LiveNoticeBean with non-null data. Only status 2 and
            // status 3 of this page's live are acted on; anything else is ignored.
            LiveNoticeBean liveNoticeBean = JSON.parseObject(text, LiveNoticeBean.class);
            // Notices for any other live id are dropped.
            if (liveNoticeBean != null && liveNoticeBean.getData().getLive_id() == id) {
                if (liveNoticeBean.getData().getStatus() == 2) {
                    // Status 2, acted on once per instance: the entry check runs. Unless a form
                    // must be filled first, the page then restarts for the notice's live. A failed
                    // check restarts the page as well.
                    if (!isStart) {
                        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().liveEntry(
                                id, SharedManager.getStringFlag("TOKEN")), s -> {
                            EntryBean entryBean = JSON.parseObject(s, EntryBean.class);
                            if (entryBean != null) {
                                if (entryBean.getEntry_form_id() != 0) {
                                    if (entryBean.isIs_entry()) {
                                        finish();
                                        startActivity(new Intent(LiveDetailAct.this, LiveDetailAct.class).putExtra("id", liveNoticeBean.getData().getLive_id()));

                                    } else {
                                        if (entryBean.getEntry_form_style() == 1) {
                                            View contentView = LayoutInflater.from(LiveDetailAct.this).inflate(R.layout.baoming_dialog_layout, null, false);
                                            AlertDialog dialog = new AlertDialog.Builder(LiveDetailAct.this)
                                                    .setView(contentView)
                                                    .create();
                                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                                            // Unlike the other form dialogs, this one closes on an
                                            // outside touch, and its close button only dismisses
                                            // it, leaving the page open.
                                            dialog.setCanceledOnTouchOutside(true);
                                            ImageView closeIv = contentView.findViewById(R.id.iv_dialog_close);
                                            closeIv.setOnClickListener(v -> {
                                                dialog.dismiss();
                                            });
                                            LocalWebView webView = contentView.findViewById(R.id.baoming_webview);
                                            webView.loadUrl(RetrofitClient.h5Url + "form?id=" + entryBean.getEntry_form_id() + "&liveId=" + id + "&client=android&token=" + SharedManager.getStringFlag("TOKEN").replace("Bearer ",""));
                                            WebSettings webSettings = webView.getSettings();
                                            webSettings.setJavaScriptEnabled(true);
                                            webSettings.setDomStorageEnabled(true);
                                            webView.callHandler("submit", "666", data -> Log.e("TAG", "" + data));
                                            webView.registerHandler("submit", (data, function) -> {
                                                Log.e("TAG", "" + data);
                                                function.onCallBack("submitFromWeb exe, response data from Java");
                                                finish();
                                                startActivity(new Intent(LiveDetailAct.this, LiveDetailAct.class).putExtra("id", liveNoticeBean.getData().getLive_id()));
                                                dialog.dismiss();
                                            });
                                            dialog.show();
                                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                                        } else {
                                            finish();
                                            startActivity(new Intent(LiveDetailAct.this, EntryH5Act.class).putExtra("formId", entryBean.getEntry_form_id()).putExtra("liveId",
                                                    liveNoticeBean.getData().getLive_id()));
                                        }

                                    }
                                } else {
                                    finish();
                                    startActivity(new Intent(LiveDetailAct.this, LiveDetailAct.class).putExtra("id", liveNoticeBean.getData().getLive_id()));
                                }
                            }
                        }, error -> {
                            finish();
                            startActivity(new Intent(LiveDetailAct.this, LiveDetailAct.class).putExtra("id", liveNoticeBean.getData().getLive_id()));

                        });
                        // The callbacks close this page as they open either the live page or the
                        // entry form for the notice's live id; a form shown in a dialog closes it on
                        // submit.
                        isStart = true;
                    }

                } else if (liveNoticeBean.getData().getStatus() == 3) {
                    // Status 3, acted on once per instance: the detail is requested again so
                    // setDetailData redraws the page with the new live status.
                    if (!isEnd) {
                        mPresenter.getDetail(liveNoticeBean.getData().getLive_id(), SharedManager.getStringFlag("TOKEN"));
                        isEnd = true;
                    }

                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Log.e("TAG", "server close");
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Log.e("TAG", "close");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);


            // A failure is only logged. No new notices arrive until onNewIntent or a new page
            // opens another socket.
            Log.e("TAG", "连接失败！");


        }
    }
}

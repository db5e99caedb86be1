/*
 * The profile screen fragment shows the user's avatar, name, identity label, four activity counts,
 * a banner and links to settings and account pages. On start it binds views, registers for
 * EventBus events and asks the presenter for user info, counts and banner items; the presenter
 * answers through setUserInfo, setFavCount, setBanner or onError. A single-thread scheduler asks
 * for user info again every minute until the fragment pauses, stops or is destroyed. Login state
 * and profile values are shared with other screens through SharedManager flags ("TOKEN", "NAME",
 * "ICON", "UID", "PHONE"). Most clicks go through checkIsLogin first, which sends users with no
 * token to the phone login screen.
 */
package com.company.yijiayi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.home.adapter.bannerViewHolder;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.mine.bean.FavCountBean;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.ui.mine.bean.UserInfoBean;
import com.company.yijiayi.ui.mine.contract.MineContract;
import com.company.yijiayi.ui.mine.presenter.MinePresenter;
import com.company.yijiayi.ui.mine.view.AdviseActivity;
import com.company.yijiayi.ui.mine.view.BookActivity;
import com.company.yijiayi.ui.mine.view.FavActivity;
import com.company.yijiayi.ui.mine.view.MessageActivity;
import com.company.yijiayi.ui.mine.view.ResetPhoneAct;
import com.company.yijiayi.ui.mine.view.ResetPwdAct;
import com.company.yijiayi.ui.mine.view.SettingAct;
import com.company.yijiayi.ui.mine.view.SubscribeAct;
import com.company.yijiayi.ui.mine.view.UserInfoActivity;
import com.company.yijiayi.ui.mine.view.VerificationAct;
import com.company.yijiayi.ui.mine.view.footActivity;
import com.company.yijiayi.utils.ActivityManagerUtil;
import com.company.yijiayi.utils.DialogUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.GlideCircleWithBorder;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.ll_mine_bg)
    LinearLayout llMineBg;
    @BindView(R.id.iv_userImg)
    ImageView ivUserImg;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_bookNum)
    TextView tvBookNum;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvFavNum)
    TextView tvFavNum;
    @BindView(R.id.tvFootNum)
    TextView tvFootNum;
    @BindView(R.id.ll_advise)
    LinearLayout llAdvise;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_reset)
    LinearLayout llReset;
    @BindView(R.id.banner)
    BannerViewPager banner;
    @BindView(R.id.view_flag)
    View viewFlag;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.llBook)
    LinearLayout llBook;
    @BindView(R.id.llBuy)
    LinearLayout llBuy;
    @BindView(R.id.llFav)
    LinearLayout llFav;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    /**
     * Avatar file name from the last user info, passed on to UserInfoActivity; stays "" until a
     * user info response arrives while a token is stored.
     */
    private String fileName = "";
    /**
     * Nickname and avatar URL from the last user info; both are set only when that response has a
     * non-empty avatar, and both are passed to UserInfoActivity.
     */
    private String nickName;
    private String avatorUrl;
    /**
     * Identity status from the last user info; -1 means none has arrived yet, and the identity
     * click then does nothing.
     */
    private int status = -1;
    /**
     * Network error dialog from onError; the next successful user info or count response cancels
     * it.
     */
    private DialogUtil dialogUtil;
    /**
     * Runs the once-a-minute user info refresh created in initView.
     */
    private ScheduledExecutorService scheduledExecutorService;


    @Override
    public void onPause() {
        super.onPause();
        // shutdownNow cancels the periodic task and interrupts it if it is running; the isShutdown
        // check skips a second shutdown when onStop or onDestroy follows onPause. Once shut down,
        // the refresh stays off until initView creates a new scheduler.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
    }

    @Override
    protected void injectPresenter() {
        // attachView links the presenter to this fragment so its results come back through the
        // MineContract.View callbacks below.
        mPresenter = new MinePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType type) {
        // Event codes are handled as follows: 0 carries a new avatar URL, 1 carries a new nickname
        // in the same avatar URL field, 8 reloads user info, and 5, 7 and 10 reload the counts.
        // Any other code is ignored here.
        int typeCode = type.getType();
        if (typeCode == 0) {
            // Memory and disk caching are turned off, so an avatar changed at the same URL is
            // fetched again, not served from cache.
            Glide.with(getActivity()).asBitmap().load(type.getAvatorUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new CircleCrop())).transform(new GlideCircleWithBorder(getContext(), 1, Color.parseColor("#999898"))).into(ivUserImg);
            // The flag is stored before rongUserInfo runs, because that method reads "NAME" and
            // "ICON" from SharedManager, not from the event.
            SharedManager.setFlag("ICON", type.getAvatorUrl());
            rongUserInfo();
        } else if (typeCode == 1) {
            tvUserName.setText("" + type.getAvatorUrl());
            SharedManager.setFlag("NAME", type.getAvatorUrl());
            rongUserInfo();
        } else if (typeCode == 8) {
            mPresenter.getUserInfo(SharedManager.getStringFlag("TOKEN"));
        } else if (typeCode == 7 || typeCode==5 ||typeCode==10) {
            mPresenter.getFavCount(SharedManager.getStringFlag("TOKEN"));
        }
    }

    /**
     * Sends the stored UID, name, icon and token to the rongUserInfo endpoint; both callbacks are
     * empty, so neither success nor failure changes anything on screen.
     */
    private void rongUserInfo() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().rongUserInfo(SharedManager.getIntFlag("UID"),
                SharedManager.getStringFlag("NAME"), SharedManager.getStringFlag("ICON"),
                SharedManager.getStringFlag("TOKEN")), s -> {
        }, s -> {

        });
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // initView on this fragment from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shows the versionName, for example "V 1.2.0".
        tvVersion.setText("V " + String.format("%s", getAppVersionName(getActivity())));
        // Shows the bundled default avatar with the same circle crop and grey border as real
        // avatars until user info arrives.
        Glide.with(getContext()).asBitmap().load(R.mipmap.iv_userimg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new CircleCrop())).transform(new GlideCircleWithBorder(getContext(), 1, Color.parseColor("#999898"))).into(ivUserImg);
        // Refresh the user info once a minute
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        // The first run starts after 1000 ms and repeats every 60 000 ms on the scheduler's own
        // thread, not on the main thread.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            public void run() {
                mPresenter.getUserInfo(SharedManager.getStringFlag("TOKEN"));
            }
        }, 1000, 1000 * 60, TimeUnit.MILLISECONDS);

    }

    @Override
    protected void initData() throws NullPointerException {
        // Three independent requests; each answer arrives through its own callback, in any order.
        mPresenter.getUserInfo(SharedManager.getStringFlag("TOKEN"));
        mPresenter.getFavCount(SharedManager.getStringFlag("TOKEN"));
        mPresenter.getBanner();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_mine;
    }

    @Override
    public void onError(String error) {
        // The dialog appears only when the error text exactly equals this host-lookup failure
        // message; every other error is ignored without any message to the user.
        if (error.equals("Unable to resolve host \"api.server.example\": No address associated with hostname")) {
            dialogUtil = new DialogUtil.Builder(getActivity()).setTitle("")
                    .setMsg("检测到当前网络不可用，请重试")
                    .setDialogType(DialogUtil.DialogType.TYPE_NO_PIC_BTN)
                    .setOnYesClickListener(() -> {
                        // Retrying asks for user info and counts again and posts event code 6;
                        // this fragment's onEvent has no branch for 6.
                        mPresenter.getUserInfo(SharedManager.getStringFlag("TOKEN"));
                        mPresenter.getFavCount(SharedManager.getStringFlag("TOKEN"));
                        EventBus.getDefault().post(new UpdateType(6));
                    })
                    .setOnCancelClickListener(() -> {
                    })
                    .build();
            dialogUtil.show();
        }
    }


    @OnClick({R.id.iv_setting, R.id.iv_msg, R.id.iv_userImg, R.id.tv_userName, R.id.tv_author,
            R.id.ll_advise, R.id.ll_id, R.id.ll_personal, R.id.ll_phone, R.id.ll_version,
            R.id.ll_reset, R.id.llBook, R.id.llBuy, R.id.llFav, R.id.ll_foot})
    public void onViewClicked(View view) {
        // In each case that calls checkIsLogin, the target screen opens only when it returns
        // false, meaning a token is stored.
        switch (view.getId()) {
            case R.id.ll_phone:
                if (!checkIsLogin()) {
                    startActivity(new Intent(getActivity(), ResetPhoneAct.class));
                }
                break;
            case R.id.ll_personal:
                startActivity(new Intent(getActivity(), H5Activity.class).putExtra("URL", "https://m.privacy-site.example/yszcAgree").putExtra("Title", "隐私政策"));
                break;
            case R.id.ll_version:
                ToastUtils.show("当前已是最新版本");
                break;
            case R.id.iv_setting:
                // The host activity is recorded in ActivityManagerUtil before SettingAct opens.
                ActivityManagerUtil.getInstance().addActivity(getActivity());
                startActivity(new Intent(getActivity(), SettingAct.class));
                break;
            case R.id.ll_advise:
                if (!checkIsLogin()) {
                    startActivity(new Intent(getActivity(), AdviseActivity.class));
                }
                break;
            case R.id.llBook:
                if (!checkIsLogin()) {
                    startActivity(new Intent(getActivity(), BookActivity.class));
                }
                break;
            case R.id.iv_msg:
                if (!checkIsLogin()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.llBuy:
                if (!checkIsLogin()) {
                    startActivity(new Intent(getActivity(), SubscribeAct.class));
                }
                break;
            case R.id.llFav:
                if (!checkIsLogin()) {
                    startActivity(new Intent(getActivity(), FavActivity.class));
                }
                break;
            case R.id.ll_foot:
                if (!checkIsLogin()) {
                    startActivity(new Intent(getActivity(), footActivity.class));
                }
                break;
            case R.id.ll_reset:
                if (!checkIsLogin()) {
                    startActivity(new Intent(getActivity(), ResetPwdAct.class));
                }
                break;
            case R.id.tv_author:
            case R.id.ll_id:
                if (!checkIsLogin()) {
                    // Status 0 opens the verification screen; 1 and 2 only show a toast. -1 and
                    // any other value do nothing.
                    switch (status) {
                        case -1:
                            break;
                        case 0:
                            startActivity(new Intent(getActivity(), VerificationAct.class));
                            break;
                        case 1:
                            ToastUtils.show("正在审核中");
                            break;
                        case 2:
                            ToastUtils.show("您已认证");
                            break;
                    }
                }
                break;
            case R.id.iv_userImg:
            case R.id.tv_userName:
                if (!checkIsLogin()) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class)
                            .putExtra("fileName", fileName)
                            .putExtra("nickName", nickName)
                            .putExtra("AvatorUrl", avatorUrl)
                    );
                }
                break;
        }
    }

    /**
     * Returns true when the user is not logged in, after it has already opened the login screen
     * and recorded the host activity; returns false when a token is stored.
     */
    private boolean checkIsLogin() {
        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
            startActivity(new Intent(getActivity(), LoginByPhoneAct.class));
            ActivityManagerUtil.getInstance().addActivity(getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        // A null bean is ignored, so the error dialog stays open and the views keep their old
        // values.
        if (bean != null) {
            // A successful response means the network works again, so an open error dialog is
            // closed.
            if (dialogUtil != null) {
                dialogUtil.cancel();
            }
            SharedManager.setFlag("PHONE", bean.getPhone());
            // With an empty avatar, the nickname, "NAME" and "ICON" flags and the avatar view all
            // keep their earlier values; the name text below is still set from this bean.
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                avatorUrl = bean.getAvatar();
                SharedManager.setFlag("ICON", avatorUrl);
                nickName = bean.getNickname();
                SharedManager.setFlag("NAME", nickName);
                Glide.with(getActivity()).asBitmap().load(bean.getAvatar()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new CircleCrop())).transform(new GlideCircleWithBorder(getContext(), 1, Color.parseColor("#999898"))).into(ivUserImg);
            }

            // status is updated even with no stored token, so the identity click follows the
            // newest value. The labels and fileName below change only while a token is stored.
            status = bean.getIdentity_status();
            if (!TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                tvUserName.setText("" + bean.getNickname());
                // Statuses 0 and 1 both show the unverified label. Status 2 picks a label from the
                // user type 1 to 4, with the verified icon and background. Any other status or
                // type leaves the label as it was.
                switch (bean.getIdentity_status()) {
                    case 0:
                    case 1:
                        tvAuthor.setText("未认证");
                        tvAuthor.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_unidenity), null, null, null);
                        tvAuthor.setCompoundDrawablePadding(5);
                        break;
                    case 2:
                        switch (bean.getType()) {
                            case 4:
                                tvAuthor.setText("普通用户");
                                tvAuthor.setBackground(getResources().getDrawable(R.drawable.version_bg));
                                tvAuthor.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ion_cer), null, null, null);
                                tvAuthor.setCompoundDrawablePadding(5);
                                break;
                            case 3:
                                tvAuthor.setText("医疗行业从业者");
                                tvAuthor.setBackground(getResources().getDrawable(R.drawable.version_bg));
                                tvAuthor.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ion_cer), null, null, null);
                                tvAuthor.setCompoundDrawablePadding(5);
                                break;
                            case 2:
                                tvAuthor.setText("医学生");
                                tvAuthor.setBackground(getResources().getDrawable(R.drawable.version_bg));
                                tvAuthor.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ion_cer), null, null, null);
                                tvAuthor.setCompoundDrawablePadding(5);
                                break;
                            case 1:
                                tvAuthor.setText("医务工作者");
                                tvAuthor.setBackground(getResources().getDrawable(R.drawable.version_bg));
                                tvAuthor.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ion_cer), null, null, null);
                                tvAuthor.setCompoundDrawablePadding(5);
                                break;
                        }
                        break;
                }
                fileName = bean.getAvatar_name();
            }
        }

    }

    @Override
    public void setFavCount(FavCountBean bean) {
        if (bean != null) {
            if (dialogUtil != null) {
                dialogUtil.cancel();
            }
            // Each count is joined to "" so setText gets a String; an int passed to setText would
            // be read as a string resource id.
            tvBookNum.setText("" + bean.getReservation_count());
            tvOrderNum.setText("" + bean.getSubscribe_count());
            tvFavNum.setText("" + bean.getFavor_count());
            tvFootNum.setText("" + bean.getTrail_count());
        }
    }

    @Override
    public void setBanner(List<HomeAdBean> list) {
        // A null or empty list hides the banner and shows the placeholder view instead.
        if (list != null && !list.isEmpty()) {
            viewFlag.setVisibility(View.GONE);
            // Pages switch every 3000 ms with a 1000 ms scroll and do not wrap from the last page
            // back to the first.
            banner.showIndicator(true).setInterval(3000).setCanLoop(false).setAutoPlay(true)
                    .setRoundCorner(getResources().getDimensionPixelOffset(R.dimen.dp_7))
                    .setIndicatorStyle(2)
                    .setIndicatorGravity(0)
                    .setScrollDuration(1000)
                    .setHolderCreator(bannerViewHolder::new)
                    .setOnPageClickListener(i -> {
                        // The item type picks the target: 1 opens the keyword as a web page URL, 2
                        // parses the keyword as a collection id, and 3 parses it as a live id but
                        // opens login when no token is stored. Other types do nothing.
                        // Integer.parseInt throws NumberFormatException when the keyword is not a
                        // whole number.
                        switch (list.get(i).getType()) {
                            case 1:
                                startActivity(new Intent(getActivity(), H5Activity.class).putExtra("URL", list.get(i).getKeyword()));
                                break;
                            case 2:
                                startActivity(new Intent(getActivity(), CollectDetailAct.class).putExtra("id", Integer.parseInt(list.get(i).getKeyword())));
                                break;
                            case 3: {
                                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                                    getActivity().startActivity(new Intent(getActivity(), LoginByPhoneAct.class));
                                } else {
                                    startActivity(new Intent(getActivity(), LiveDetailAct.class).putExtra("id", Integer.parseInt(list.get(i).getKeyword())));
                                }
                            }
                            break;
                        }
                    }).create(list);

        } else {
            viewFlag.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }

    }

    /**
     * Reads versionName from the PackageManager for this app's own package. If the lookup throws,
     * the error is logged and "" is returned. A null versionName becomes the text "null" through
     * string joining, so initView would then show "V null".
     */
    public static String getAppVersionName(Context ctx) {
        String versionName = "";
        try {
            versionName = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return "" + versionName;
    }

}

/*
 * Shows a live-broadcast page for one id. It has a horizontal list of recent lives and a two-page
 * tabbed pager of LiveHistoryFrag pages. initView binds the views, takes the id from the
 * arguments, registers with EventBus and builds the pager. initData asks the presenter for the
 * live list and the recent list, and the presenter answers through the setLiveListData and
 * setRecentListData callbacks. Those callbacks turn the beans into LiveListItem rows and put a new
 * adapter on rvLive. The nested MyChromeWebClient stores a WebView file-chooser callback and
 * starts an image pick, and onActivityResult later hands the picked Uri back to that callback.
 */
package com.company.yijiayi.ui.live.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.home.adapter.HomeLiveListAdapter;
import com.company.yijiayi.ui.live.adapter.LiveListAdapter;
import com.company.yijiayi.ui.live.bean.LiveListBean;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.bean.RecommBean;
import com.company.yijiayi.ui.live.contract.LiveHotContract;
import com.company.yijiayi.ui.live.presenter.LiveHotPresenter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.BaseFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class LiveHotFragment extends BaseMvpFragment<LiveHotPresenter> implements LiveHotContract.View {
    /**
     * Replaced by a new instance on every list callback, so it only holds the adapter for the most
     * recent data.
     */
    private HomeLiveListAdapter recentLive;
    private LiveListAdapter hotAdapter,recommendAdapter;
    /**
     * Set by takePhoto. Below Android N it is a file Uri; from N on it is a FileProvider content
     * Uri. It is the fallback answer when the picker returns no data, and updatePhotos broadcasts
     * it.
     */
    private Uri imageUri;
    /**
     * Used both as the activity request code and as the permission request code, so
     * onActivityResult and onRequestPermissionsResult each match on this same value.
     */
    private static final int PHOTO_REQUEST = 1000;

    @BindView(R.id.rvLive)
    RecyclerView rvLive;
    @BindView(R.id.rvHot)
    RecyclerView rvHot;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_live_more)
    TextView tvLiveMore;
    @BindView(R.id.tv_hot_more)
    TextView tvHotMore;
    @BindView(R.id.tv_recommend_more)
    TextView tvRecommendMore;
    @BindView(R.id.rl_recent)
    RelativeLayout rlRecent;
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;
    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @BindView(R.id.rl_none)
    RelativeLayout rlNone;
    @BindView(R.id.tab_live)
    TabLayout tabLive;
    @BindView(R.id.vp_live)
    ViewPager vpLive;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_none)
    TextView tvNone;

    /**
     * initView replaces both lists. mTitles is read by the page listener, and its order matches
     * mFragments index for index.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * The pending single-Uri callback from an openFileChooser overload. It holds one request at a
     * time and is set to null once answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * The pending array callback from onShowFileChooser. onActivityResult checks it before
     * mUploadMessage and clears it after every answer.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * The int constructor sets this and keeps it in the arguments, from which initView takes it
     * for a fragment the system rebuilt. It is passed to the presenter and to both pager pages.
     */
    private int id;
    public LiveHotFragment() {
    }
    public LiveHotFragment(int id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putInt("id", id);
        setArguments(args);
    }

    /**
     * Index 0 is the first title and index 1 the second. The page listener in initView depends on
     * these exact strings to choose its event type.
     */
    private List<String> pagerTitle() {
        List<String> titles = new ArrayList<>();
        titles.add("热门回顾");
        titles.add("精彩推荐");
        return titles;
    }

    private List<Fragment> pagerFragment() {
        List<Fragment> fragments = new ArrayList<>();
        // The second argument tells the two pages apart: 1 for the first tab and 2 for the second.
        // These match the type extras 1 and 2 that onViewClicked sends for the same titles.
        fragments.add(new LiveHistoryFrag(id, 1));
        fragments.add(new LiveHistoryFrag(id, 2));
        return fragments;
    }

    /**
     * Delivered on the main thread once initView has registered the fragment. Types 6 and 7 reload
     * page 1 of the recent list with the current token. The 18 and 19 events this fragment posts
     * fall through and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType event) {
        switch (event.getType()) {
            case 6:
            case 7:
                mPresenter.getRecentListData(id, 1, SharedManager.getStringFlag("TOKEN"));
                break;
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_live_hot;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Restores the id from the arguments, so a fragment the system recreates with the empty
        // constructor still uses the id given to the int constructor.
        id = getArguments().getInt("id");
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // a repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mTitles = pagerTitle();
        mFragments = pagerFragment();

        // The child fragment manager keeps the two page fragments nested inside this fragment's
        // lifecycle.
        vpLive.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles));

        tabLive.setupWithViewPager(vpLive);
        vpLive.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLive));
        vpLive.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks the pager to lay out again for the newly selected page.
                vpLive.requestLayout();
                // Page choice is found by title, not index. With the titles as built, position 0
                // posts type 18 and position 1 posts type 19, to every EventBus subscriber.
                if (mTitles.get(position).equals("热门回顾")) {
                    EventBus.getDefault().post(new UpdateType(18));
                } else {
                    EventBus.getDefault().post(new UpdateType(19));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLive.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets an inflated TextView at 18sp carrying the tab's text.
                // onTabUnselected clears the custom view so the tab falls back to its default
                // look.
                @SuppressLint("InflateParams") TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_layout, null);
                tv.setTextSize(18);
                tv.setText(tab.getText());
                tab.setCustomView(tv);// 重新设置Tab
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);// Tab未选中的效果设置为空
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initData() throws NullPointerException {
        // Both requests read the stored token afresh. The results arrive in setLiveListData and
        // setRecentListData.
        mPresenter.getLiveListData(id, SharedManager.getStringFlag("TOKEN"));
        mPresenter.getRecentListData(id, 1, SharedManager.getStringFlag("TOKEN"));
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    /**
     * Each link opens HomeMoreActivity with a title and a type: 0 for recent, 1 for the first
     * pager title and 2 for the second.
     */
    @OnClick({R.id.tv_live_more, R.id.tv_hot_more, R.id.tv_recommend_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //近期直播
            case R.id.tv_live_more:
                startActivity(new Intent(getActivity(), HomeMoreActivity.class).putExtra("Title", "近期直播").putExtra("type", 0));
                break;
            //热门回顾
            case R.id.tv_hot_more:
                startActivity(new Intent(getActivity(), HomeMoreActivity.class).putExtra("Title", "热门回顾").putExtra("type", 1));
                break;
            //推荐直播
            case R.id.tv_recommend_more:
                startActivity(new Intent(getActivity(), HomeMoreActivity.class).putExtra("Title", "精彩推荐").putExtra("type", 2));
                break;
        }
    }

    @Override
    public void setLiveListData(LiveListBean liveListBean) {
        // A null bean shows rlNone. An empty or null recent-live list hides rlRecent instead.
        if (liveListBean != null) {
            if (liveListBean.getRecent_live().getData() == null || liveListBean.getRecent_live().getData().isEmpty()) {
                rlRecent.setVisibility(View.GONE);
            } else {
                rlRecent.setVisibility(View.VISIBLE);
                List<LiveListItem> list = new ArrayList<>();
                // Each field is copied into a LiveListItem, so HomeLiveListAdapter works on one
                // item type whichever bean the data came from.
                for (LiveListBean.RecentLiveBean.DataBean bean : liveListBean.getRecent_live().getData()) {
                    LiveListItem item = new LiveListItem();
                    item.setId(bean.getId());
                    item.setLive_status(bean.getLive_status());
                    item.setImg(bean.getImg());
                    item.setTitle(bean.getTitle());
                    item.setStart_time(bean.getStart_time());
                    item.setIs_reserve(bean.getIs_reserve());
                    item.setReserve_count(bean.getReserve_count());
                    item.setIs_entry_form(bean.getIs_entry_form());
                    item.setEntry_form_id(bean.getEntry_form_id());
                    item.setEntry_form_name(bean.getEntry_form_name());
                    item.setEntry_form_style(bean.getEntry_form_style());
                    item.setSubscribe_status(bean.getSubscribe_status());
                    list.add(item);
                }
                // Building a new adapter and layout manager on each call replaces any earlier list
                // instead of adding to it.
                recentLive = new HomeLiveListAdapter(getActivity());
                recentLive.setOnItemClickListener((models, position) -> {
                    itemClick(models, position);
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                // Scrolls horizontally, with overscroll glow and nested scrolling switched off for
                // this list.
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvLive.setLayoutManager(layoutManager);
                rvLive.setAdapter(recentLive);
                rvLive.setOverScrollMode(View.OVER_SCROLL_NEVER);
                rvLive.setNestedScrollingEnabled(false);
                recentLive.setData(list);
            }
        } else {
            rlNone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRecommend(RecommBean recommBean) {
    }

    @Override
    public void setRecentListData(MoreLiveListBean liveListBean) {
        // Unlike setLiveListData, a null bean here leaves every layout as it was.
        if (liveListBean != null) {
            if (liveListBean.getData() == null || liveListBean.getData().isEmpty()) {
                rlRecent.setVisibility(View.GONE);
            } else {
                rlRecent.setVisibility(View.VISIBLE);
                List<LiveListItem> list = new ArrayList<>();
                for (MoreLiveListBean.DataBean bean : liveListBean.getData()) {
                    LiveListItem item = new LiveListItem();
                    item.setId(bean.getId());
                    item.setLive_status(bean.getLive_status());
                    item.setImg(bean.getImg());
                    item.setTitle(bean.getTitle());
                    item.setStart_time(bean.getStart_time());
                    item.setIs_reserve(bean.getIs_reserve());
                    item.setReserve_count(bean.getReserve_count());
                    item.setIs_entry_form(bean.getIs_entry_form());
                    item.setEntry_form_id(bean.getEntry_form_id());
                    item.setEntry_form_name(bean.getEntry_form_name());
                    item.setEntry_form_style(bean.getEntry_form_style());
                    item.setSubscribe_status(bean.getSubscribe_status());
                    // The order flag is set only when subscribe_status is 1. Then is_reserve 0
                    // gives false and any other value gives true; for example, status 1 with
                    // reserve 2 gives true. For other statuses the item keeps its default flag.
                    if (bean.getSubscribe_status() == 1) {
                        if (bean.getIs_reserve() == 0) {
                            item.setOrder(false);
                        }else {
                            item.setOrder(true);
                        }
                    }
                    list.add(item);
                }
                recentLive = new HomeLiveListAdapter(getActivity());
                recentLive.setOnItemClickListener((models, position) -> {
                    itemClick(models, position);
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvLive.setLayoutManager(layoutManager);
                rvLive.setAdapter(recentLive);
                rvLive.setOverScrollMode(View.OVER_SCROLL_NEVER);
                rvLive.setNestedScrollingEnabled(false);
                recentLive.setData(list);
            }
        }
    }

    /**
     * A non-empty stored token counts as logged in and opens LiveDetailAct with the tapped item's
     * id. Otherwise the phone login screen opens.
     */
    private void itemClick(List<LiveListItem> models, int position) {
        if (!TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
            startActivity(new Intent(getActivity(), LiveDetailAct.class)
                    .putExtra("id", models.get(position).getId()));
        } else {
            startActivity(new Intent(getActivity(), LoginByPhoneAct.class));
        }
    }

    public class MyChromeWebClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg)");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            Log.d("TAG", "openFileChoose( ValueCallback uploadMsg, String acceptType )");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            Log.d("TAG",
                    "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d("TAG",
                    "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadCallbackAboveL = filePathCallback;
            takePhoto();
            return true;
        }
    }

    /**
     * 生成图片地址并选择图片
     */
    private void takePhoto() {
        // Only a path is built here and no file is created. The name comes from the calling
        // thread's CPU time in milliseconds.
        File imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(imageFile);
        //Build.VERSION.SDK_INT当前手机版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, file Uris may not be shared with other apps. The Uri is therefore
            // rebuilt through FileProvider with the authority package name plus ".fileprovider".
            imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", imageFile);
        }
        // The permission step decides whether the picker opens now or after the permission result.
        requestPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST) {
            // A cancelled pick or a missing intent gives null, and that null still goes to the
            // single-Uri callback.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            //可能会两个同时为空
            if (mUploadCallbackAboveL != null) {
                // When both callbacks are set, the array callback wins and mUploadMessage keeps
                // waiting.
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                //选择照片的结果
                mUploadMessage.onReceiveValue(result);
                // Clearing it lets the next chooser request store a fresh callback.
                mUploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {

        // On OK the media scanner is told about imageUri first. A returned Uri is wrapped in a
        // one-element array, data without a Uri answers null, and no data at all answers with
        // imageUri. Any other result code answers null.
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();

            if (data != null) {
                // 这里是针对从选择照片的返回值
                Uri[] results = null;
                Uri uri = data.getData();
                if (uri != null) {
                    results = new Uri[]{uri};
                    for (Uri result : results) {
                        Log.e("LiveHot", "系统返回URI：" + result.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                Log.e("LiveHot", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared on every path, so each array callback is answered once.
        mUploadCallbackAboveL = null;
    }

    /**
     * 更新相册
     */
    private void updatePhotos() {
        // Asks the media scanner to index the file at imageUri.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        getActivity().sendBroadcast(intent);
    }

    /**
     * 申请相机权限
     */
    private void requestPermissions() {
        String[] perms = new String[]{Manifest.permission.CAMERA};
        // The picker starts at once if CAMERA is already granted. Otherwise permission is
        // requested and the picker starts from its result.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PHOTO_REQUEST);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    "写上你需要用权限的理由, 是给用户看的",
                    PHOTO_REQUEST, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so its own callbacks on this fragment run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Granted or denied, the picker opens: choosing an existing image needs no camera.
        if (requestCode == PHOTO_REQUEST) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PHOTO_REQUEST);
        }
    }

    @Override
    protected void injectPresenter() {
        // The presenter is created and attached here. The mPresenter calls in initData and onEvent
        // depend on this having run.
        mPresenter = new LiveHotPresenter();
        mPresenter.attachView(this);
    }
}

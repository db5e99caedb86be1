/*
 * Builds the home screen from five presenter-fed sections: banner, recent live list, a horizontal
 * news row, paged hot recommendations and a history row. Each section is hidden when its data
 * comes back empty. initData requests all five; the outer refresh reloads only live, news and hot
 * page 1. The inner recommend wrapper pages the hot list, and the shared isRefresh flag tells
 * setHomeHotData whether to replace or append. An inner WebChromeClient stores a page's
 * file-chooser callback, checks camera permission, opens an image picker and answers that callback
 * from onActivityResult with the picked Uri or null.
 */
package com.company.yijiayi.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.home.adapter.HomeHistoryAdapter;
import com.company.yijiayi.ui.home.adapter.HomeHotNewsAdapter;
import com.company.yijiayi.ui.home.adapter.HomeLiveListAdapter;
import com.company.yijiayi.ui.home.adapter.HomeNewsAdapter;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.home.bean.HomeNewsBean;
import com.company.yijiayi.ui.home.contract.HomeContract;
import com.company.yijiayi.ui.home.presenter.HomePresenter;
import com.company.yijiayi.ui.live.adapter.HomeADAdapter;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.ui.HomeMoreActivity;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.live.ui.SearchActivity;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * View side of the home MVP pair: HomePresenter answers each request by calling the matching
 * set*Data method or onError.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.rl_recent)
    RelativeLayout rlRecent;
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;
    @BindView(R.id.rvHot)
    RecyclerView rvHot;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.tv_hot_more)
    TextView tvHotMore;
    @BindView(R.id.tv_recommend_more)
    TextView tvRecommendMore;
    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @BindView(R.id.tv_live_more)
    TextView tvLiveMore;
    @BindView(R.id.rvLive)
    RecyclerView rvLive;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_none)
    RelativeLayout rlNone;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.rvRecommend)
    RecyclerRefreshViewWrapper rvRecommend;

    /**
     * News row adapter; a new one is built on every non-empty news response.
     */
    private HomeNewsAdapter newsAdapter;
    /**
     * Created on the first non-empty hot page and then kept, so later load-more pages can append
     * to the same list.
     */
    private HomeHotNewsAdapter hotAdapter;
    private HomeHistoryAdapter historyAdapter;
    /**
     * Recent-live adapter, rebuilt on every non-empty live response; null until the first one
     * arrives.
     */
    private HomeLiveListAdapter adapter;

    /**
     * Single-Uri callback from the openFileChooser overloads; answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Uri-array callback from onShowFileChooser; when set, onActivityResult answers it instead of
     * mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Set by takePhoto; it is returned to the Uri-array callback when the picker gives back no
     * intent, and it is sent in the media-scan broadcast.
     */
    private Uri imageUri;
    private final static int PHOTO_REQUEST = 1000;
    /**
     * False only after rvRecommend's load-more; setHomeHotData then appends instead of replacing
     * the list. Every page-1 load replaces it.
     */
    private boolean isRefresh = true;

    /**
     * Attaching this fragment as the view is what routes presenter results back into the set*
     * methods below.
     */
    @Override
    protected void injectPresenter() {
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
    }

    /**
     * Only event types 6 and 7 act; every other type is ignored. The live list is requested again
     * from page 1, and the outer layout is put into its refresh state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType updateType) {
        switch (updateType.getType()) {
            case 6:
            case 7:
                refreshLayout.autoRefresh();
                mPresenter.getLiveListData("", 1, SharedManager.getStringFlag("TOKEN"));
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // Must run first: every listener and call below dereferences the bound view fields.
        ButterKnife.bind(this, view);
        // The guard stops a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The outer layout has no paging; the first pull-up just ends and disables
                // load-more so it cannot fire again.
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the flag so the hot response replaces the recommend list; the banner and
                // history row are not reloaded by this pull.
                isRefresh = true;
                mPresenter.getLiveListData("", 1, SharedManager.getStringFlag("TOKEN"));
                mPresenter.getHomeNews();
                mPresenter.getHomeHot("", 15, 1, SharedManager.getStringFlag("TOKEN"));
            }
        });
        rvRecommend.autoRefresh();
        rvRecommend.setAdapter(adapter);
        // The wrapper supplies the page number; the third getHomeHot argument is that page, with
        // 15 items requested per page.
        rvRecommend.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                isRefresh = true;
                mPresenter.getHomeHot("", 15, 1, SharedManager.getStringFlag("TOKEN"));
            }

            @Override
            public void onLoadMore(int page) {
                // Cleared so setHomeHotData appends this page instead of replacing what is already
                // shown.
                isRefresh = false;
                mPresenter.getHomeHot("", 15, page, SharedManager.getStringFlag("TOKEN"));
            }
        });
    }

    @Override
    protected void initData() throws NullPointerException {
        // First load of every section, each answered through its own set* callback; the outer
        // refresh spinner stays until setLiveListData or onError finishes it.
        refreshLayout.autoRefresh();

        mPresenter.getLiveListData("", 1, SharedManager.getStringFlag("TOKEN"));
        mPresenter.getBanner();
        mPresenter.getHomeNews();
        mPresenter.getHomeHot("", 15, 1, SharedManager.getStringFlag("TOKEN"));
        mPresenter.getFieryListData(15, 1);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_home;
    }

    /**
     * Left empty because all loading happens in initData.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Stops both outer spinners immediately; the message itself is not shown, and rvRecommend's
     * refresh and load-more states are not finished here.
     */
    @Override
    public void onError(String msg) {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
    }

    /**
     * Both "more" links open HomeMoreActivity and differ only by title and type (1 for the history
     * row, 0 for recent live); search opens SearchActivity with type 5.
     */
    @OnClick({R.id.etSearch, R.id.tv_live_more, R.id.tv_history_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_history_more:
                startActivity(new Intent(getActivity(), HomeMoreActivity.class)
                        .putExtra("Title", "热门回顾")
                        .putExtra("type", 1));
                break;
            case R.id.tv_live_more:
                startActivity(new Intent(getActivity(), HomeMoreActivity.class)
                        .putExtra("Title", "近期直播")
                        .putExtra("type", 0));
                break;
            case R.id.etSearch:
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", 5));
                break;
        }
    }

    /**
     * A null or empty list leaves the banner as it was. A single item gets smaller gallery values
     * (15, 20) than several items (25, 40); the scale 0.14 and round corner 30 are the same for
     * both.
     */
    @Override
    public void setBannerData(List<HomeAdBean> list) {
        if (list != null && !list.isEmpty()) {
            banner.setAdapter(new HomeADAdapter(list));
            if (list.size() == 1) {
                banner.setBannerGalleryEffect(15, 20, 0.14f);
            } else {
                banner.setBannerGalleryEffect(25, 40, 0.14f);
            }
            banner.setBannerRound(30);
            banner.setIndicator(new CircleIndicator(getActivity()));
            banner.setIndicatorSelectedColor(getResources().getColor(R.color.white));
            banner.setOnBannerListener((data, position) -> {
                // The keyword is read by type: 1 as a URL, 2 and 3 as an integer id; other types
                // do nothing.
                switch (list.get(position).getType()) {
                    // For types 2 and 3 the keyword must parse as a decimal integer, because it is
                    // passed as an int id.
                    case 1:
                        startActivity(new Intent(getActivity(), H5Activity.class)
                                .putExtra("URL", list.get(position).getKeyword()));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), CollectDetailAct.class)
                                .putExtra("id", Integer.parseInt(list.get(position).getKeyword())));
                        break;
                    case 3:
                        // Opening a live detail needs a stored token; without one the phone login
                        // screen opens instead.
                        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                            getActivity().startActivity(new Intent(getActivity(), LoginByPhoneAct.class));
                        } else {
                            startActivity(new Intent(getActivity(), LiveDetailAct.class)
                                    .putExtra("id", Integer.parseInt(list.get(position).getKeyword())));
                        }
                        break;
                }

            });
        }
    }

    /**
     * A null bean changes nothing. An empty list hides the news section; otherwise each item is
     * mapped into a LiveListItem, with referral_img becoming img and watch_count becoming
     * play_count.
     */
    @Override
    public void setHomeNewsData(HomeNewsBean bean) {
        if (bean != null) {
            if (bean.getData() != null && !bean.getData().isEmpty()) {
                rlHot.setVisibility(View.VISIBLE);
                List<LiveListItem> listNews = new ArrayList<>();
                for (HomeNewsBean.DataBean dataBean : bean.getData()) {
                    LiveListItem item = new LiveListItem();
                    item.setId(dataBean.getId());
                    item.setTitle(dataBean.getTitle());
                    item.setImg(dataBean.getReferral_img());
                    item.setPlay_count(dataBean.getWatch_count());
                    item.setTag(dataBean.getTag());
                    listNews.add(item);
                }
                // A fresh adapter and horizontal layout manager are set on each response, so a
                // refresh replaces the row entirely. Nested scrolling is turned off so the row
                // does not join the parent's vertical nested scroll.
                newsAdapter = new HomeNewsAdapter(getActivity());
                LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getActivity());
                hotLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvHot.setLayoutManager(hotLayoutManager);
                rvHot.setAdapter(newsAdapter);
                rvHot.setOverScrollMode(View.OVER_SCROLL_NEVER);
                rvHot.setNestedScrollingEnabled(false);
                newsAdapter.setData(listNews);
            } else {
                rlHot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps each hot item into a LiveListItem and either replaces or appends it, depending on
     * isRefresh. The summary fills both content and summary.
     */
    @Override
    public void setHomeHotData(HomeHotBean bean) {
        if (bean != null) {
            if (bean.getData() != null && !bean.getData().isEmpty()) {
                rlRecommend.setVisibility(View.VISIBLE);
                //获取热门推荐
                List<LiveListItem> listHot = new ArrayList<>();
                for (HomeHotBean.DataBean dataBean : bean.getData()) {
                    LiveListItem item = new LiveListItem();
                    item.setId(dataBean.getId());
                    item.setTitle(dataBean.getTitle());
                    item.setContent(dataBean.getSummary());
                    item.setPlay_count(dataBean.getWatch_count());
                    item.setLikeCount(dataBean.getLike_count());
                    item.setImg(dataBean.getImg());
                    item.setSummary(dataBean.getSummary());
                    item.setTag(dataBean.getTag());
                    // is_reserve mirrors whether a like record exists. No like, or a like with
                    // article_id 0, gives 0; a like with article_id 42 gives 1.
                    if (dataBean.getLike() == null || dataBean.getLike().getArticle_id() == 0) {
                        item.setIs_reserve(0);
                    } else {
                        item.setIs_reserve(1);
                    }
                    listHot.add(item);
                }
                // Built only once, so the adapter that holds page 1 is the same one that later
                // pages append to.
                if (hotAdapter == null) {
                    hotAdapter = new HomeHotNewsAdapter(getActivity());
                    LinearLayoutManager hotLayoutManagerRec = new LinearLayoutManager(getActivity());
                    rvRecommend.setLayoutManager(hotLayoutManagerRec);
                    rvRecommend.setAdapter(hotAdapter);
                }
                if (isRefresh) {
                    hotAdapter.setData(listHot);
                } else {
                    hotAdapter.addData(listHot);
                }
                // Both states are finished because this response may answer either a refresh or a
                // load-more.
                rvRecommend.finishRefresh();
                rvRecommend.finishLoadMore();
            } else {
                // An empty load-more page keeps the pages shown.
                if (isRefresh) {
                    rlRecommend.setVisibility(View.GONE);
                }
                rvRecommend.finishRefresh();
                rvRecommend.finishLoadMore();
                ToastUtils.show("已无更多数据");
            }
        }
    }

    /**
     * bean is read without a null check, so the presenter must pass a non-null bean. An empty list
     * hides both the row and its container.
     */
    @Override
    public void setFieryListData(MoreLiveListBean bean) {
        //获取热门回顾
        List<MoreLiveListBean.DataBean> data = bean.getData();
        if (data != null && !data.isEmpty()) {
            rlHistory.setVisibility(View.VISIBLE);
            // Like the news row, the history row is rebuilt with a new adapter and horizontal
            // layout manager on each non-empty response.
            historyAdapter = new HomeHistoryAdapter(getActivity());
            LinearLayoutManager historyLayoutManager = new LinearLayoutManager(getActivity());
            historyLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvHistory.setLayoutManager(historyLayoutManager);
            rvHistory.setAdapter(historyAdapter);
            rvHistory.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rvHistory.setNestedScrollingEnabled(false);
            historyAdapter.setData(data);
        } else {
            rvHistory.setVisibility(View.GONE);
            rlHistory.setVisibility(View.GONE);
        }
    }

    /**
     * A null bean shows the rlNone placeholder, an empty list hides the recent section, and a
     * filled list rebuilds the row. The outer refresh is finished on every path.
     */
    @Override
    public void setLiveListData(MoreLiveListBean bean) {
        if (bean != null) {
            if (bean.getData() != null && !bean.getData().isEmpty()) {
                rlRecent.setVisibility(View.VISIBLE);
                //获取近期直播
                List<LiveListItem> listRecent = new ArrayList<>();
                for (MoreLiveListBean.DataBean dataBean : bean.getData()) {
                    LiveListItem item = new LiveListItem();
                    item.setId(dataBean.getId());
                    item.setLive_status(dataBean.getLive_status());
                    item.setImg(dataBean.getImg());
                    item.setTitle(dataBean.getTitle());
                    item.setStart_time(dataBean.getStart_time());
                    item.setIs_reserve(dataBean.getIs_reserve());
                    item.setReserve_count(dataBean.getReserve_count());
                    item.setIs_entry_form(dataBean.getIs_entry_form());
                    item.setEntry_form_id(dataBean.getEntry_form_id());
                    item.setEntry_form_name(dataBean.getEntry_form_name());
                    item.setEntry_form_style(dataBean.getEntry_form_style());
                    //预约状态
                    item.setSubscribe_status(dataBean.getSubscribe_status());
                    // order is set only when subscribe_status is 1: is_reserve 0 gives false and
                    // any other value gives true. For example, status 1 with is_reserve 2 gives
                    // true. For other statuses, order is left at whatever LiveListItem starts
                    // with.
                    if (dataBean.getSubscribe_status() == 1) {
                        if (dataBean.getIs_reserve() == 0) {
                            item.setOrder(false);
                        } else {
                            item.setOrder(true);
                        }
                    }
                    listRecent.add(item);
                }
                adapter = new HomeLiveListAdapter(getActivity());
                // Taps go to itemClick with the adapter's list and position, so the id comes from
                // the list the adapter holds.
                adapter.setOnItemClickListener((recentItems, position) -> {
                    itemClick(recentItems,position);
                });
                LinearLayoutManager liveLayoutManager = new LinearLayoutManager(getActivity());
                liveLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvLive.setLayoutManager(liveLayoutManager);
                rvLive.setAdapter(adapter);
                rvLive.setOverScrollMode(View.OVER_SCROLL_NEVER);
                rvLive.setNestedScrollingEnabled(false);
                adapter.setData(listRecent);
            } else {
                rlRecent.setVisibility(View.GONE);
            }
        } else {
            rlNone.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishRefresh(0);
    }

    /**
     * Any live detail needs a stored token; an empty or missing token sends the user to phone
     * login instead.
     */
    private void itemClick(List<LiveListItem> recentItems,int position) {
        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
            startActivity(new Intent(getActivity(), LoginByPhoneAct.class));
        } else {
            startActivity(new Intent(getActivity(), LiveDetailAct.class).putExtra("id", recentItems.get(position).getId()));
        }
    }


    //    调用相册选取照片
    private void takePhoto() {
        File file = new File(Environment.getExternalStorageDirectory() .getPath() + "/" + SystemClock.currentThreadTimeMillis()+ ".jpg");
        imageUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getActivity(),getActivity().getPackageName() + ".fileprovider", file);
        }
        requestPermissions();
    }

    /**
     * Only PHOTO_REQUEST results are handled. The Uri-array callback takes priority and receives
     * the raw intent. The single-Uri callback receives the picked Uri, or null on cancel or with
     * no intent, and is then cleared so it is answered once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PHOTO_REQUEST) {
            Uri data = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                data = intent.getData();
            }
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(data);
                mUploadMessage = null;
            }
        }
    }

    /**
     * On success a media scan of imageUri is broadcast first. An intent with data yields a
     * one-element array of that Uri, an intent without data yields null, and no intent at all
     * yields imageUri. A cancelled result yields null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                // 解析返回的Uri
                Uri[] output = new Uri[1];
                Uri dataUri = data.getData();
                if (dataUri != null) {
                    output[0] = dataUri;
                    for (Uri singleUri : output) {
                        Log.e("ZhangS", "系统返回URI：" + singleUri.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(output);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                Log.e("ZhangS", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared on every path so a later chooser starts with a fresh callback; WebView expects
        // each chooser callback to be answered exactly once.
        mUploadCallbackAboveL = null;
    }


    /**
     * Broadcasts a scan request for imageUri, the file named in takePhoto, not for the Uri the
     * picker returned.
     */
    private void updatePhotos() {
//      通知系统相册刷新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        getActivity().sendBroadcast(intent);
    }

    /**
     * PHOTO_REQUEST serves as both the activity and the permission request code. Without CAMERA,
     * only the permission prompt is shown here; onRequestPermissionsResult then opens the picker
     * or answers the chooser with nothing.
     */
    private void requestPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PHOTO_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "壹资讯需要您授予权限，以便更好提供服务", PHOTO_REQUEST, perms);
        }
    }

    /**
     * Once the prompt closes, a granted camera permission leads into requestPermissions again,
     * which now launches the picker. A denial is fed to onActivityResult as a cancelled result
     * with no intent, so any pending chooser callback receives null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it notify its permission callbacks, in
        // addition to the manual check below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == PHOTO_REQUEST) {
            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
                requestPermissions();
            } else {
                onActivityResult(PHOTO_REQUEST, Activity.RESULT_CANCELED, null);
            }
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

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        /**
         * Returning true tells WebView this client will answer filePathCallback, which happens
         * later in onActivityResultAboveL.
         */
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d("TAG", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadCallbackAboveL = filePathCallback;
            takePhoto();
            return true;
        }

    }
}

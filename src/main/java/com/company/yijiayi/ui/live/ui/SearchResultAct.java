/*
 * Shows paged search results for the keyword passed in the intent. The intent's "type" (0 to 5)
 * decides which adapter is built and which presenter search is called. onCreate reads type and key
 * and starts a refresh. Each refresh or load-more sets the shared isRefresh flag and calls
 * getListData. The presenter answers through one of the set* callbacks, which use that flag to
 * replace or append rows. Pressing Enter in the box saves the text to history and swaps this
 * screen for ResultSearchAct. The class also carries a WebView file-chooser flow: a chrome client
 * stores the page's callback, takePhoto checks camera permission and opens an image picker, and
 * onActivityResult passes the picked Uri back.
 */
package com.company.yijiayi.ui.live.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.collect.adapter.CollectListAdapter;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.follow.adapter.FollowListAdapter;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.home.adapter.HomeHotAdapter;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.live.adapter.LiveListAdapter;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.SearchListBean;
import com.company.yijiayi.ui.live.contract.SearchContract;
import com.company.yijiayi.ui.live.presenter.SearchPresenter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.SearchHistoryUtil;
import com.company.yijiayi.utils.TextSwitchUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/********************** 搜索结果 ************************/
public class SearchResultAct extends BaseMvpActivity<SearchPresenter> implements SearchContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Holds the keyword and shows a clear icon on its right edge while it has text; a tap on that
     * icon empties it.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Refreshable list whose adapter is replaced on every page-1 load and kept for later pages.
     */
    @BindView(R.id.rvList)
    RecyclerRefreshViewWrapper rvList;
    @BindView(R.id.iv_page_back)
    ImageView ivPageBack;

    /**
     * Keyword sent with every request; it is set only from the intent, so editing the box never
     * changes it, and a new search opens a new screen instead.
     */
    private String key;
    /**
     * Written before each request and read by the result callbacks when the reply arrives, so the
     * value at reply time decides between replacing and appending.
     */
    private boolean isRefresh;

    /**
     * Only the adapter for the current type is built; the others stay null for the life of the
     * screen.
     */
    private CollectListAdapter collectAdapter;
    private LiveListAdapter liveAdapter;
    private FollowListAdapter followListAdapter;
    /**
     * Despite its type, this adapter is fed LiveListItem rows mapped from news data in
     * setHomeNewSearch.
     */
    private HomeHotAdapter newsListAdapter;
    /**
     * Search type from the intent, defaulting to 0 (live search) when the extra is absent.
     */
    private int type;

    /**
     * Update types 6 and 7 reload page 1 for the current search type, which replaces the rows. All
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType type) {
        switch (type.getType()) {
            case 6:
            case 7:
                isRefresh = true;
                getListData(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        type = getIntent().getIntExtra("type", 0);
        // The text is set before the text watcher is added in initListener, so the clear icon for
        // this initial text is set separately below.
        etSearch.setText(getIntent().getStringExtra("key"));
        key = getIntent().getStringExtra("key");
        rvList.autoRefresh();
        rvList.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                // A pull-down always reloads page 1, which also builds a fresh adapter in
                // getListData.
                isRefresh = true;
                getListData(1);
            }

            @Override
            public void onLoadMore(int page) {
                isRefresh = false;
                // The page number comes from the wrapper, so page counting stays in the widget.
                getListData(page);
            }
        });
        // This check is needed because afterTextChanged did not run for the text set from the
        // intent.
        if (!TextUtils.isEmpty(etSearch.getText())) {
            etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_clear), null);
        }
        initListener();
    }

    /**
     * A call for page 1 creates a new adapter for the current type and sets it on the list; a later
     * page keeps it, so its rows are added to those shown. The matching result setter then writes
     * into that field, so it must not run before a request of its type has been made. A type
     * outside 0 to 5 sends no request.
     */
    private void getListData(int page) {
        switch (type) {
            case 0:
                if (page == 1) {
                    liveAdapter = new LiveListAdapter(this, 0);
                    // Only the live-search adapter gets a click handler here; taps go through
                    // itemClick's login check.
                    liveAdapter.setOnItemClickListener((list, position) -> {
                        itemClick(list, position);
                    });
                    rvList.setAdapter(liveAdapter);
                }
                // Each search except type 1 also sends the stored "TOKEN" value.
                mPresenter.getHomeLiveSearch(key, page, SharedManager.getStringFlag("TOKEN"));
                break;
            case 1:
                if (page == 1) {
                    collectAdapter = new CollectListAdapter(this);
                    rvList.setAdapter(collectAdapter);
                }
                mPresenter.getSearchList(key, page);
                break;
            case 2:
                if (page == 1) {
                    // Types 2, 3 and 4 share the followListAdapter field and differ only in the
                    // mode passed (0, 1 or 2) and the presenter call.
                    followListAdapter = new FollowListAdapter(this, 0);
                    rvList.setAdapter(followListAdapter);
                }
                mPresenter.getBookLiveSearch(key, page, SharedManager.getStringFlag("TOKEN"));
                break;
            case 3://已关注
                if (page == 1) {
                    followListAdapter = new FollowListAdapter(this, 1);
                    rvList.setAdapter(followListAdapter);
                }
                mPresenter.getSubCollectSearch(key, page, SharedManager.getStringFlag("TOKEN"));
                break;
            case 4://关注直播
                if (page == 1) {
                    followListAdapter = new FollowListAdapter(this, 2);
                    rvList.setAdapter(followListAdapter);
                }
                mPresenter.getFavLiveSearch(key, page, SharedManager.getStringFlag("TOKEN"));
                break;
            case 5://最新资讯
                if (page == 1) {
                    newsListAdapter = new HomeHotAdapter(this);
                    rvList.setAdapter(newsListAdapter);
                }
                mPresenter.getHomeNewSearch(key, page, SharedManager.getStringFlag("TOKEN"));
                break;
        }
    }

    private void initListener() {
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down event is handled, so one press of Enter starts one search, not
            // two.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Empty text and exactly one space are rejected; two spaces, for example, pass and
                // are searched.
                if (etSearch.getText().toString().length() > 0 && !etSearch.getText().toString().equals(" ")) {
                    SearchHistoryUtil.saveSearchHistory(etSearch.getText().toString());
                    // Finishing first means Back from the new result screen does not return to
                    // this one.
                    finish();
                    startActivity(new Intent(this, ResultSearchAct.class)
                            .putExtra("key", etSearch.getText().toString()));
                    return true;
                } else {
                    ToastUtils.show("请输入内容！");
                    // Clears the lone space so the box is empty again.
                    etSearch.setText("");
                }
            }
            // Other keys are not consumed, so the EditText still receives them.
            return false;
        });
        // Keeps the clear icon in step with the text: hidden when empty, shown otherwise.
        etSearch.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            null, null);
                } else {
                    etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.mipmap.icon_clear),
                            null);
                }
            }
        });

        etSearch.setOnTouchListener((v, event) -> {
            // Index 2 is the right-hand drawable (the order is left, top, right, bottom); without
            // it the touch is not a clear tap.
            Drawable drawableRight = etSearch.getCompoundDrawables()[2];
            if (null == drawableRight) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }

            // Hit test on the icon area: with width 600, right padding 20 and icon width 40, a
            // release at x > 540 clears the text.
            if (event.getX() > etSearch.getWidth() - etSearch.getPaddingRight()
                    - drawableRight.getIntrinsicWidth()) {
                etSearch.setText("");
            }
            // Always returns false so the EditText still handles the touch for focus and cursor
            // placement.
            return false;
        });

        tvCancel.setOnClickListener(v -> {
            finish();
        });
        ivPageBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new SearchPresenter();
        // Attaching the view lets the presenter deliver results to the set* callbacks below.
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        // Hides the base header; this layout has its own back and cancel controls.
        setHeaderViewVisible(false);
    }

    @Override
    public void onError(String message) {
        ToastUtils.show(message);
        // Stops both indicators, because the failed request may have come from either a refresh or
        // a load-more; the rows already shown stay.
        rvList.finishRefresh();
        rvList.finishLoadMore();
    }

    @Override
    public void setListData(CollectListBean listBean) {
        List<CollectListBean.DataBean> mData = listBean.getData();
        // A null or empty page leaves the adapter contents as they are; after a refresh it reports
        // a count of 0 to the list.
        if (mData != null && !mData.isEmpty()) {
            rvList.checkShowView(mData.size());
            if (isRefresh) {
                collectAdapter.setData(mData);
            } else {
                collectAdapter.addData(mData);
            }
        } else if (isRefresh) {
            rvList.checkShowView(0);
        } else { // an empty later page ends paging and keeps the rows shown
            rvList.finishLoadMore();
            rvList.setEnableLoadMore(false);
        }
    }

    @Override
    public void setHomeLiveSearch(SearchListBean mData) {
        // The non-empty case reports the row count, converts each result and then replaces or
        // appends as for the other types.
        List<SearchListBean.DataBean> allData = mData.getData();
        if (allData != null && !allData.isEmpty()) {
            rvList.checkShowView(allData.size());
            List<LiveListItem> list = new ArrayList<>();
            for (SearchListBean.DataBean bean : mData.getData()) {
                LiveListItem item = new LiveListItem();
                // Only these fields are copied into the list item; other LiveListItem fields keep
                // their defaults.
                item.setLive_status(bean.getLive_status());
                item.setId(bean.getId());
                item.setImg(bean.getImg());
                item.setTitle(bean.getTitle());
                item.setStart_time(bean.getStart_time());
                item.setIs_reserve(bean.getIs_reserve());
                item.setReserve_count(bean.getReserve_count());
                item.setSubscribe_status(bean.getSubscribe_status());
                list.add(item);
            }
            if (isRefresh) {
                liveAdapter.setData(list);
            } else {
                liveAdapter.addData(list);
            }
        } else if (isRefresh) {
            rvList.checkShowView(0);
        } else { // an empty later page ends paging and keeps the rows shown
            rvList.finishLoadMore();
            rvList.setEnableLoadMore(false);
        }
    }

    @Override
    public void setSubCollectSearch(FollowBean mData) {
        // Result for type 3; it writes into the followListAdapter built for that type.
        List<FollowBean.DataBean> allData = mData.getData();
        if (allData != null && !allData.isEmpty()) {
            rvList.checkShowView(allData.size());
            if (isRefresh) {
                followListAdapter.setData(allData);
            } else {
                followListAdapter.addData(allData);
            }
        } else if (isRefresh) {
            rvList.checkShowView(0);
        } else { // an empty later page ends paging and keeps the rows shown
            rvList.finishLoadMore();
            rvList.setEnableLoadMore(false);
        }
    }

    @Override
    public void setBookLiveSearch(FollowBean mData) {
        // Result for type 2, using the same replace, append or end-of-paging branches.
        List<FollowBean.DataBean> allData = mData.getData();
        if (allData != null && !allData.isEmpty()) {
            rvList.checkShowView(allData.size());
            if (isRefresh) {
                followListAdapter.setData(allData);
            } else {
                followListAdapter.addData(allData);
            }
        } else if (isRefresh) {
            rvList.checkShowView(0);
        } else { // an empty later page ends paging and keeps the rows shown
            rvList.finishLoadMore();
            rvList.setEnableLoadMore(false);
        }
    }

    @Override
    public void setFavLiveSearch(FollowBean mData) {
        // Result for type 4, using the same branches.
        List<FollowBean.DataBean> allData = mData.getData();
        if (allData != null && !allData.isEmpty()) {
            rvList.checkShowView(allData.size());
            if (isRefresh) {
                followListAdapter.setData(allData);
            } else {
                followListAdapter.addData(allData);
            }
        } else if (isRefresh) {
            rvList.checkShowView(0);
        } else { // an empty later page ends paging and keeps the rows shown
            rvList.finishLoadMore();
            rvList.setEnableLoadMore(false);
        }
    }

    @Override
    public void setHomeNewSearch(HomeHotBean mData) {
        // News rows are mapped onto LiveListItem: summary becomes content, watch count becomes
        // play count, and the referral image becomes the image.
        if (mData.getData() != null && !mData.getData().isEmpty()) {
            rvList.checkShowView(mData.getData().size());
            List<LiveListItem> list = new ArrayList<>();
            for (HomeHotBean.DataBean bean : mData.getData()) {
                LiveListItem item = new LiveListItem();
                item.setId(bean.getId());
                item.setTitle(bean.getTitle());
                item.setContent(bean.getSummary());
                item.setPlay_count(bean.getWatch_count());
                item.setLikeCount(bean.getLike_count());
                item.setImg(bean.getReferral_img());
                // is_reserve is used here as a liked flag: 1 when a like record with a non-zero
                // article id exists; a null like gives 0.
                if (bean.getLike() != null && bean.getLike().getArticle_id() != 0) {
                    item.setIs_reserve(1);
                } else {
                    item.setIs_reserve(0);
                }
                list.add(item);
            }
            if (isRefresh) {
                newsListAdapter.setData(list);
            } else {
                newsListAdapter.addData(list);
            }
        } else if (isRefresh) {
            rvList.checkShowView(0);
        } else { // an empty later page ends paging and keeps the rows shown
            rvList.finishLoadMore();
            rvList.setEnableLoadMore(false);
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    private void itemClick(List<LiveListItem> list, int position) {
        // Without a stored token the user is sent to phone login instead of the live detail.
        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
            startActivity(new Intent(this, LoginByPhoneAct.class));
        } else {
            startActivity(new Intent(this, LiveDetailAct.class).putExtra("id", list.get(position).getId()));
        }
    }

    /**
     * Used both as the activity request code and as the permission request code, so
     * onPermissionsDenied can pass its code straight into onActivityResult and match it.
     */
    private static final int PHOTO_REQUEST = 1000;// 选择照片
    /**
     * Single-Uri chooser callback, set by the openFileChooser variants and answered once in
     * onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array chooser callback from onShowFileChooser; onActivityResult checks it before
     * mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Uri of the file path built in takePhoto; it is returned when the picker reports success
     * without data.
     */
    private Uri imageUri;

    /**
     * Every chooser entry point stores its callback and then runs the same takePhoto flow.
     */
    public class MyChromeWebClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg)");
            mUploadMessage = uploadMsg;
            takePhoto();
            return;
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            Log.d("TAG", "openFileChoose( ValueCallback uploadMsg, String acceptType )");
            mUploadMessage = uploadMsg;
            takePhoto();
            return;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            Log.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadMessage = uploadMsg;
            takePhoto();
            return;
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> uploadMsg,
                                         FileChooserParams fileChooserParams) {
            Log.d("TAG", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadCallbackAboveL = uploadMsg;
            takePhoto();
            // Returning true tells the WebView this code will answer the callback later.
            return true;
        }
    }

    private void takePhoto() {
        // The path is only named here (external storage root plus a millisecond value from
        // SystemClock); no file is created.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");//本地文件
        imageUri = Uri.fromFile(file);//添加File路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //SDK版本>=24时使用FileProvider
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        }
        // The permission check decides whether the picker opens now or after the user grants
        // permission.
        requestPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST) {
            // Null when the picker was cancelled or returned no intent.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                // Cleared so the same callback is never answered twice.
                mUploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            // The media scan broadcast for imageUri is sent on every successful result, even when
            // the picker returned its own Uri.
            updatePhotos();
            Uri[] results = null;
            if (data == null) {
                Log.e("FileChooser", "自定义结果：" + imageUri.toString());
                // No intent data means the result is taken to be the prepared imageUri.
                results = new Uri[]{imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
            } else {
                Uri result = data.getData();
                if (result != null) {
                    results = new Uri[]{result};
                    for (Uri uri : results) {
                        Log.e("FileChooser", "系统返回URI：" + uri.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    // results is still null here, so an intent without a Uri is reported as no
                    // selection.
                    mUploadCallbackAboveL.onReceiveValue(results);
                }
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared after every path, so a later chooser request starts fresh.
        mUploadCallbackAboveL = null;
    }

    private void updatePhotos() {
        //通知媒体库扫描该文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        // Asks the media scanner to index the file at imageUri.
        this.sendBroadcast(intent);
    }

    private void requestPermissions() { //申请相机权限

        String[] perms = {Manifest.permission.CAMERA};
        // With camera permission held, the image picker opens at once; its result returns through
        // onActivityResult with PHOTO_REQUEST.
        if (EasyPermissions.hasPermissions(this, perms)) { //判断是否有相机权限
            //有权限
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(i, PHOTO_REQUEST); //选择图片
        } else { //无权限调起请求
            // Without it, the system dialog is shown and the answer arrives through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(
                    this, //上下文对象
                    "写上你需要用权限的理由, 是给用户看的", //rationale
                    PHOTO_REQUEST, //请求码
                    perms //权限数组
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Pass the results to EasyPermissions component
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Calling this again now finds the permission held and opens the picker.
        requestPermissions();
    }

    /**
     * A refusal answers the pending chooser callback as a cancel, so the page's file input works
     * again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        onActivityResult(requestCode, RESULT_CANCELED, null);
    }

}

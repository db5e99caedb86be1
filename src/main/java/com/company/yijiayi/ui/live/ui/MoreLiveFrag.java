/*
 * Shows one paged list of live items, with type choosing the source: 0 asks the presenter for
 * recent-list pages with id and the stored TOKEN, 1 for fiery-list pages of 15, and 2 for
 * recommend-list pages of id, 15 per page. Pull-to-refresh, load-more and EventBus update events
 * all send presenter requests. The presenter answers through the three set…ListData methods, which
 * read the shared isRefresh flag to replace or append adapter rows. Separately, MyChromeWebClient
 * stores a web page's file-chooser callback and calls takePhoto, which checks the CAMERA
 * permission and opens an image picker. onActivityResult then hands the chosen Uri to whichever
 * callback is pending.
 */
package com.company.yijiayi.ui.live.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.live.adapter.MoreLiveAdapter;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.contract.MoreLiveContract;
import com.company.yijiayi.ui.live.presenter.MoreLivePresenter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MoreLiveFrag extends BaseMvpFragment<MoreLivePresenter> implements MoreLiveContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rvList)
    RecyclerRefreshViewWrapper rvList;


    /**
     * Chooses the feed, 0, 1 or 2, and is read back from the arguments in initView.
     */
    private int type;
    private MoreLiveAdapter adapter;
    /**
     * Set just before every presenter request: true for page 1 (pull, event) and false for
     * load-more. There is one flag for all replies, so each reply is handled according to the
     * latest request made.
     */
    private boolean isRefresh;
    /**
     * Sent with the recent and recommend requests; the fiery request does not take it.
     */
    private int id;


    /**
     * id and type are fixed for the life of the fragment. A type outside 0..2 matches no switch
     * case, so nothing is ever loaded. Both are kept in the arguments too, so that the instance
     * Android recreates with the no-arg constructor reads them back in initView.
     */
    public MoreLiveFrag(int id, int type) {
        this.id = id;
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", type);
        setArguments(args);
    }

    public MoreLiveFrag() {
    }

    /**
     * Event types 6 and 7 reload page 1 of this fragment's feed, which replaces the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType event) {
        //主线程
        switch (event.getType()) {
            case 6:
            case 7:
                isRefresh = true;
                switch (type) {
                    case 0:
                        // TOKEN is read again for each request, so a login or logout since the
                        // last load takes effect here.
                        mPresenter.getRecentListData(id, 1, SharedManager.getStringFlag("TOKEN"));
                        break;
                    case 1:
                        // The argument order here is page size 15 and then page 1, the reverse of
                        // the recommend call's page followed by 15.
                        mPresenter.getFieryListData(15, 1);
                        break;
                    case 2:
                        mPresenter.getRecommendListData(id, 1, 15);
                        break;
                }
                break;
        }
    }

    @Override
    protected void injectPresenter() {
        // Every list request goes through this presenter, and its replies come back to this
        // fragment as the contract's view.
        mPresenter = new MoreLivePresenter();
        mPresenter.attachView(this);

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_live_more;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here, so an instance built with the no-arg constructor
        // works only when Android supplies saved arguments.
        id = getArguments().getInt("id");
        type = getArguments().getInt("type");
        // EventBus rejects a second register call for the same subscriber, so this check matters
        // when the view is created again for the same instance.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() throws NullPointerException {


        // set…ListData writes into this adapter, so it must exist before any presenter reply
        // arrives.
        adapter = new MoreLiveAdapter(getActivity(), type);

        rvList.autoRefresh();
        rvList.setAdapter(adapter);
        // onFresh always asks for page 1 and marks a replace; onLoadMore asks for the page number
        // the wrapper passes in and marks an append.
        rvList.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                isRefresh = true;
                switch (type) {
                    case 0:
                        mPresenter.getRecentListData(id, 1, SharedManager.getStringFlag("TOKEN"));
                        break;
                    case 1:
                        mPresenter.getFieryListData(15, 1);
                        break;
                    case 2:
                        mPresenter.getRecommendListData(id, 1, 15);
                        break;
                }
            }

            @Override
            public void onLoadMore(int currentPage) {
                isRefresh = false;
                switch (type) {
                    case 0:
                        mPresenter.getRecentListData(id, currentPage, SharedManager.getStringFlag("TOKEN"));
                        break;
                    case 1:
                        mPresenter.getFieryListData(15, currentPage);
                        break;
                    case 2:
                        mPresenter.getRecommendListData(id, currentPage, 15);
                        break;
                }
            }
        });
    }

    @Override
    public void onError(String message) {
        // A failed request only shows a toast; isRefresh, paging and the rows shown are left as
        // they are.
        ToastUtils.show(message);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * A null or empty page leaves the adapter untouched: after a refresh the wrapper shows its
     * empty view, after a load-more paging ends and the rows shown stay. A non-empty page replaces
     * the rows after a refresh and is appended after a load-more.
     */
    @Override
    public void setRecentListData(MoreLiveListBean recentListData) {
        List<MoreLiveListBean.DataBean> data = recentListData.getData();
        if (data == null || data.isEmpty()) {
            if (isRefresh) {
                rvList.checkShowView(0);
            } else { // an empty later page ends paging and keeps the rows shown
                rvList.finishLoadMore();
                rvList.setEnableLoadMore(false);
            }
        } else {
            rvList.checkShowView(data.size());
            if (isRefresh) {
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }
        }
    }

    @Override
    public void setFieryListData(MoreLiveListBean fieryListData) {
        // Follows the same empty, replace and append rules as setRecentListData, for the type 1
        // feed.
        List<MoreLiveListBean.DataBean> data = fieryListData.getData();
        if (data == null || data.isEmpty()) {
            if (isRefresh) {
                rvList.checkShowView(0);
            } else { // an empty later page ends paging and keeps the rows shown
                rvList.finishLoadMore();
                rvList.setEnableLoadMore(false);
            }
        } else {
            rvList.checkShowView(data.size());
            if (isRefresh) {
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }
        }
    }

    @Override
    public void setRecommendListData(MoreLiveListBean recommendListData) {
        // Follows the same rules as setRecentListData, for the type 2 feed.
        List<MoreLiveListBean.DataBean> data = recommendListData.getData();
        if (data == null || data.isEmpty()) {
            if (isRefresh) {
                rvList.checkShowView(0);
            } else { // an empty later page ends paging and keeps the rows shown
                rvList.finishLoadMore();
                rvList.setEnableLoadMore(false);
            }
        } else {
            rvList.checkShowView(data.size());
            if (isRefresh) {
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }
        }
    }

    /**
     * Without a stored TOKEN the user goes to phone login instead of the detail screen. Otherwise
     * the id of the row at position is passed to LiveDetailAct as extra "id", so position must lie
     * within list.
     */
    private void itemClick(List<MoreLiveListBean.DataBean> list, int position) {
        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
            startActivity(new Intent(getActivity(), LoginByPhoneAct.class));
        } else {
            startActivity(new Intent(getActivity(), LiveDetailAct.class).putExtra("id", list.get(position).getId()));
        }
    }

    /**
     * Pending callback from the openFileChooser overloads. It is answered with one Uri or null and
     * then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser. It is answered with a Uri array or null in
     * onActivityResultAboveL and then cleared, and when both callbacks are set this one is served.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private static final int PHOTO_REQUEST = 1000;
    /**
     * Set by takePhoto. It is the Uri returned to the page when the picker succeeds without data,
     * and the one sent to the media scanner.
     */
    private Uri imageUri;

    /**
     * Builds a .jpg path in external storage named from SystemClock.currentThreadTimeMillis() and
     * keeps its Uri. It then moves on to the permission check, which opens the picker.
     */
    private void takePhoto() {
        //想要保存图片的路径
        File outImage = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(outImage);
        // From Android 7.0, file Uris may not be exposed to other apps, so a FileProvider content
        // Uri with authority package name plus ".fileprovider" replaces the file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android7.0之后用getUriForFile获取Uri
            imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", outImage);
        }
        requestPermissions();
    }

    /**
     * Only PHOTO_REQUEST is handled. uri stays null unless the result is RESULT_OK with data. The
     * array callback takes the full result; otherwise the single-Uri callback gets uri and is
     * cleared so it cannot be answered twice. This is also reached from onPermissionsDenied with
     * RESULT_CANCELED and null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST: {
                //最终的文件uri
                Uri uri = null;
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        //resultCode 是返回值码 RESULT_OK 是系统常量代表返回成功
                        uri = data.getData();
                    }
                }
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, data);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
                break;
            }
        }
    }

    /**
     * Must only be called while mUploadCallbackAboveL is set. RESULT_OK with no data returns the
     * imageUri prepared by takePhoto; RESULT_OK with data returns its Uri, or null if it has none;
     * any other result returns null. The callback is cleared afterwards in every case.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // Runs for every RESULT_OK, before the callback, so imageUri is sent to the scanner
            // even when the picker returned a different Uri.
            updatePhotos();
            if (data == null) {
                // 没有返回数据时使用预先生成的图片Uri
                Log.e("ImagePicker", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    Uri[] results = new Uri[]{uri};
                    for (int i = 0; i < results.length; i++) {
                        Log.e("ImagePicker", "系统返回URI：" + results[i].toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        }else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    private void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        getActivity().sendBroadcast(intent);
    }

    public class MyChromeWebClient extends WebChromeClient {
        //3.0+
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg)");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        // 3.0--版本
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            Log.d("TAG", "openFileChoose( ValueCallback uploadMsg, String acceptType )");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        //4.1+
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            Log.d("TAG",
                    "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //5.0+
            Log.d("TAG",
                    "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadCallbackAboveL = filePathCallback;
            takePhoto();
            // Returning true tells WebView the callback is kept and will be answered later. It has
            // to be answered once, which onActivityResultAboveL or a permission denial does.
            return true;
        }


    }

    /**
     * The image picker opens once CAMERA is granted; until then the permission is asked for, and
     * its answer comes to onPermissionsGranted or onPermissionsDenied. PHOTO_REQUEST is used both
     * as the permission request code and as the activity request code.
     */
    private void requestPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            //设置文件类型
            i.setType("image/*");
            // The picker's result arrives in onActivityResult under PHOTO_REQUEST.
            startActivityForResult(i, PHOTO_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "写上你需要用权限的理由, 是给用户看的", PHOTO_REQUEST, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result on so EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Calls requestPermissions again, which now finds CAMERA granted and opens the picker.
        requestPermissions();
    }

    /**
     * A refusal answers the pending chooser callback as a cancel, so the page's file input works
     * again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
    }
}

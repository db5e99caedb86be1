/*
 * Shows the user's booked live sessions in a refreshable, paged list and opens a session's detail
 * when one is tapped. A FollowPresenter fetches the pages. The isRefresh flag, set before each
 * request, decides whether setDataList replaces or appends rows. An EventBus event of type 7
 * reloads page one. The class also holds a WebChromeClient subclass and an image-picking path: it
 * checks camera permission, opens a content picker and answers the waiting web file callback.
 */
package com.company.yijiayi.ui.mine.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.follow.contract.FollowContract;
import com.company.yijiayi.ui.follow.presenter.FollowPresenter;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.mine.adapter.MyFavAdapter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class BookActivity extends BaseMvpActivity<FollowPresenter> implements FollowContract.View {
    @BindView(R.id.rvBookList)
    RecyclerRefreshViewWrapper rvBookList;
    private MyFavAdapter adapter;


    /**
     * Runs on the main thread because it touches the list. Any UpdateType whose type is not 7 is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType event) {
        if (event.getType() == 7) {
            isRefresh = true;
            mPresenter.getBookLive(1, SharedManager.getStringFlag("TOKEN"));
        }
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("我的预约");
        setTitleBackIcon(R.mipmap.icon_new_back);
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new FollowPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);

        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        adapter = new MyFavAdapter(this, 1);
        rvBookList.autoRefresh();
        rvBookList.setAdapter(adapter);
        // Pull-to-refresh always asks for page 1 and marks a replace. Load-more uses the page
        // number the wrapper supplies and marks an append.
        rvBookList.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                isRefresh = true;
                mPresenter.getBookLive(1, SharedManager.getStringFlag("TOKEN"));
            }

            @Override
            public void onLoadMore(int page) {
                isRefresh = false;
                mPresenter.getBookLive(page, SharedManager.getStringFlag("TOKEN"));
            }
        });
    }

    /**
     * Read when a reply reaches setDataList: true replaces the adapter's rows and false appends to
     * them.
     */
    private boolean isRefresh;

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String error) {
        // Both spinners are stopped whatever request failed, and the rows already shown are kept.
        rvBookList.finishLoadMore();
        rvBookList.finishRefresh();
    }

    @Override
    public void setDataList(FollowBean info) {
        // A null or empty first page shows the empty state through checkShowView(0). Otherwise the
        // item count is passed.
        if (info.getData() != null && !info.getData().isEmpty()) {
            rvBookList.checkShowView(info.getData().size());

            // Each item is copied into a LiveListItem for the adapter. Only the id, image, title,
            // start time and live status carry over.
            List<LiveListItem> datas = new ArrayList<>();
            for (int i = 0; i < info.getData().size(); i++) {
                LiveListItem data = new LiveListItem();
                data.setId(info.getData().get(i).getId());
                data.setImg(info.getData().get(i).getImg());
                data.setTitle(info.getData().get(i).getTitle());
                data.setStart_time(info.getData().get(i).getStart_time());
                data.setLive_status(info.getData().get(i).getLive_status());
                datas.add(data);
            }

            if (isRefresh) adapter.setData(datas); else adapter.addData(datas);
            adapter.setOnItemClickListener((items, position) -> itemClick(items, position));
        } else if (isRefresh) {
            rvBookList.checkShowView(0);
        } else {
            // An empty later page keeps the rows shown and ends paging.
            rvBookList.finishLoadMore();
            rvBookList.setEnableLoadMore(false);
        }
    }

    private void itemClick(List<LiveListItem> items, int position) {
        // The token is read at click time, so logging in after the list loaded takes effect at
        // once. A null or empty token opens phone login instead of the detail screen.
        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
            startActivity(new Intent(this, LoginByPhoneAct.class));
        } else {
            startActivity(
                    new Intent(this, LiveDetailAct.class)
                            .putExtra("id", items.get(position).getId())
            );
        }
    }

    @Override
    public void setFavStatus() {

    }

    /**
     * Handles four WebView file-chooser entry points. The three openFileChooser forms store a
     * single-Uri callback, onShowFileChooser stores the Uri-array callback, and each then calls
     * takePhoto.
     */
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

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d("TAG", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadCallbackAboveL = filePathCallback;
            takePhoto();
            // Returning true commits to answering filePathCallback later. onActivityResultAboveL
            // sends that answer.
            return true;
        }
    }

    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    private static final int PHOTO_REQUEST = 1000;
    //图片路径
    private Uri imageUri;

    private void takePhoto() {
        // The name uses SystemClock.currentThreadTimeMillis(), which is thread CPU time rather
        // than wall-clock time. The file is only named here, not created.
        File outputImage = new File(Environment.getExternalStorageDirectory().getPath() + "/" +
                SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(outputImage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(BookActivity.this
                    , getPackageName() + ".fileprovider", outputImage);
            requestPermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PHOTO_REQUEST) {

            // results stays null unless the result is OK and carries an Intent. A null value tells
            // the single-Uri callback that nothing was chosen.
            Uri results = null;
            if (intent != null && resultCode == RESULT_OK) {
                results = intent.getData();
            }
            if (null != mUploadCallbackAboveL) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(results);
                mUploadMessage = null;
            }
        }
    }

    /**
     * 更新相册
     */
    private void updatePhotos() {
        // 通知相册更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    /**
     * With OK and a data Uri, the callback gets that one Uri. With OK and an Intent but no Uri, it
     * gets null. With OK and no Intent, it falls back to imageUri. Any other result code gives
     * null. The callback is cleared at the end so a later result cannot reach it.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            // The media scan of imageUri runs on every OK result, even when the picker returned
            // its own Uri.
            updatePhotos();
            Uri[] results = null;
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    results = new Uri[]{uri};
                    for (Uri u : results) {
                        Log.e("DevA", "系统返回URI：" + u.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                Log.e("DevA", "自定义结果：" + imageUri.toString());
                results = new Uri[]{imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    /**
     * With CAMERA granted, this opens an image picker under PHOTO_REQUEST. Otherwise it asks for
     * the permission with the same code, and onRequestPermissionsResult calls back here once it is
     * granted.
     */
    private void requestPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //有权限就打开相册
            Intent intentAll = new Intent(Intent.ACTION_GET_CONTENT);
            intentAll.setType("image/*");
            startActivityForResult(intentAll, PHOTO_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "写上你需要用权限的理由, 是给用户看的", PHOTO_REQUEST, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // The waiting chooser opens once the camera is granted; a refusal answers it as a cancel.
        if (requestCode == PHOTO_REQUEST) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                requestPermissions();
            } else {
                // A cancelled result with no Intent makes the pending callback receive null, as a
                // cancelled picker would.
                onActivityResult(PHOTO_REQUEST, RESULT_CANCELED, null);
            }
        }
    }
}

/*
 * Shows the signed-in user's favourited live items in a swipeable list and lets each one be
 * removed after a confirmation dialog. onCreate asks the presenter for page 1 using the stored
 * token, and setDataList receives the response and maps each DataBean to a LiveListItem for the
 * adapter. A confirmed delete calls CancelFavLive, and setFavStatus reloads the list and posts a
 * refresh event. A second path serves WebView file choosers: MyChromeWebClient stores the pending
 * callback, takePhoto prepares an image Uri and checks the camera permission, and onActivityResult
 * or the permission result answers the stored callback and clears it.
 */
package com.company.yijiayi.ui.mine.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.company.yijiayi.utils.DialogUtil;
import com.company.yijiayi.utils.shared.SharedManager;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class FavActivity extends BaseMvpActivity<FollowPresenter> implements FollowContract.View {


    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.rl_none_data)
    RelativeLayout rlNoneData;

    /**
     * Holds the rows behind the swipe menu, so a menu's adapter position indexes straight into it;
     * setDataList repoints the field at the response's list.
     */
    private List<FollowBean.DataBean> dataList = new ArrayList<>();
    /**
     * Created in onCreate but attached to the RecyclerView only when non-empty data arrives in
     * setDataList.
     */
    private MyFavAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        ButterKnife.bind(this);
        // The menu creator and the menu click listener go on here, before setDataList attaches the
        // adapter.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        adapter = new MyFavAdapter(this,0);
        // mPresenter must already exist at this point; injectPresenter creates it and attaches
        // this activity as the view that receives setDataList.
        mPresenter.getFavLive(1,SharedManager.getStringFlag("TOKEN"));
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new FollowPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("我的收藏");
        setTitleBackIcon(R.mipmap.icon_new_back);
    }

    /**
     * Every row gets the same single right-side delete item, 220 wide (200 + 20) and as tall as
     * the row, which is why the click listener reacts only to RIGHT_DIRECTION.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(FavActivity.this)
                .setBackground(R.drawable.selector_red)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(16)
                .setWidth(200 + 20)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem); 
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Closes the swiped row first so it slides back while the confirmation dialog shows.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); 
            int menuPosition = menuBridge.getPosition(); 

            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                DialogUtil.Builder builder = new DialogUtil.Builder(FavActivity.this)
                        .setTitle("")
                        .setMsg("是否确定要删除该收藏视频，删除后将无法恢复？")
                        .setDialogType(DialogUtil.DialogType.TYPE_TWO_BTN)
                        .setOnYesClickListener(() -> {
                            // Runs only on the dialog's yes button; the adapter position picks the
                            // matching entry in dataList, and its id goes to the presenter with
                            // the stored token.
                            mPresenter.CancelFavLive(dataList.get(adapterPosition).getId(), SharedManager.getStringFlag("TOKEN"));
                        });
                builder.build().show();
            }

        }
    };

    @Override
    public void setDataList(FollowBean followBean) {
        List<FollowBean.DataBean> data = followBean.getData();
        List<LiveListItem> list = new ArrayList<>();
        // Clears the previous list in place before the field is repointed, so on a null or empty
        // response dataList is left as that emptied list.
        dataList.clear();
        if (data != null && !data.isEmpty()){
            dataList = data;
            checkShowView(data.size());

            // Copies id, image, title, start time and live status from each favourite into a
            // LiveListItem, the type MyFavAdapter takes; three favourites give the adapter three
            // items in the same order as dataList.
            for (int i = 0; i<followBean.getData().size();i++){
                LiveListItem liveListItem = new LiveListItem();
                liveListItem.setId(followBean.getData().get(i).getId());
                liveListItem.setImg(followBean.getData().get(i).getImg());
                liveListItem.setTitle(followBean.getData().get(i).getTitle());
                liveListItem.setStart_time(followBean.getData().get(i).getStart_time());
                liveListItem.setLive_status(followBean.getData().get(i).getLive_status());
                list.add(liveListItem);
            }

            // The layout manager, the adapter and the item click listener are set again on every
            // non-empty response, not once in onCreate.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.setData(list);
            adapter.setOnItemClickListener((items,position) -> itemClick(items,position) );
        }else {
            // A null or empty data list shows the placeholder layout instead of the list.
            checkShowView(0);
        }
    }

    /**
     * Reloads page 1 with the current token and posts UpdateType(7) on the default EventBus so
     * subscribers elsewhere can react to the changed favourites.
     */
    @Override
    public void setFavStatus() {
        mPresenter.getFavLive(1,SharedManager.getStringFlag("TOKEN"));
        EventBus.getDefault().post(new UpdateType(7));
    }

    /**
     * A size of zero hides the list and shows the placeholder; any other size does the opposite.
     */
    public void checkShowView(int size){
        if (size == 0) {
            recyclerView.setVisibility(View.GONE);
            rlNoneData.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoneData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * 条目点击
     */
    private void itemClick(List<LiveListItem> items,int position){
        // Without a stored token the tap opens phone login instead of the detail screen.
        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))){
            startActivity(new Intent(this, LoginByPhoneAct.class));
        }else {
            // The detail screen gets the tapped item's id under the "id" extra.
            startActivity(new Intent(this, LiveDetailAct.class).putExtra("id",items.get(position).getId()));
        }

    }

    //网页文件上传时选择图片的WebChromeClient
    public class MyChromeWebClient extends WebChromeClient {
        /**
         * Stores the array callback for onActivityResultAboveL and returns true, which under the
         * WebView contract means the page is answered later through that callback.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
            Log.d("TAG", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadCallbackAboveL = filePath;
            FavActivity.this.takePhoto();
            return true;
        }

        /**
         * The openFileChooser overloads store the single-Uri callback instead, which
         * onActivityResult answers directly.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg)");
            mUploadMessage = valueCallback;
            FavActivity.this.takePhoto();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadMessage = valueCallback;
            FavActivity.this.takePhoto();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            Log.d("TAG", "openFileChoose( ValueCallback uploadMsg, String acceptType )");
            mUploadMessage = valueCallback;
            FavActivity.this.takePhoto();
        }
    }

    /**
     * Builds a .jpg path in the external storage root named after
     * SystemClock.currentThreadTimeMillis(). On Android N and later the Uri becomes a FileProvider
     * content Uri under the package name plus ".fileprovider" and the camera permission check
     * follows; earlier versions only keep the file Uri.
     */
    private void takePhoto() {
        File outputImage = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(outputImage);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", outputImage);
            requestPermissions();
        }
    }

    //onActivityResult处理并回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // PHOTO_REQUEST is shared by the picker launch and the permission request, and
        // onRequestPermissionsResult re-enters here with RESULT_CANCELED and no intent after a
        // refusal.
        if (requestCode == PHOTO_REQUEST) {
            Uri result = null;
            // The picked Uri counts only for an OK result that carries an intent; otherwise the
            // single-Uri callback receives null.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                //result就是图片的本地URI
                result = intent.getData();
            }
            // The array callback takes precedence, so when both are pending only it is answered
            // here.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                //mUploadMessage返回图片的本地URI
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    //通过mUploadCallbackAboveL返回图片本地URI的方法
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Answers mUploadCallbackAboveL once on each path and then clears it. An OK result without
        // an intent returns the prepared imageUri, and an OK result with data returns a
        // single-element array holding that Uri. Anything else returns null.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // Announces imageUri to the media scanner before answering, for any OK result.
            updatePhotos();
            if (intent == null) {
                Log.e("TestDev", "自定义结果：" + imageUri.toString());
                results = new Uri[]{imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
            } else {
                Uri result = intent.getData();
                if (result != null) {
                    results = new Uri[]{result};
                    for (Uri uri : results) {
                        Log.e("TestDev", "系统返回URI：" + uri.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    //intent不为空但是获取到的result为空及图片没有获取到
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for imageUri so the media store can pick up the
     * file.
     */
    private void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    //有相机权限时打开文件选择图片，否则申请权限
    private void requestPermissions() {
        // Once CAMERA is granted this opens an ACTION_GET_CONTENT picker for any image type;
        // otherwise it asks for the permission with PHOTO_REQUEST as the code, and
        // onRequestPermissionsResult calls back in here.
        String[] params = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, params)) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(i, PHOTO_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "写上你需要用权限的理由, 是给用户看的", PHOTO_REQUEST, params);
        }
    }

    //权限申请结果交给EasyPermissions处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions gets the raw result first, then the PHOTO_REQUEST check below decides
        // whether to reopen the picker or cancel.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // The waiting chooser opens once the camera is granted; a refusal answers it as a cancel.
        if (requestCode == PHOTO_REQUEST) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                requestPermissions();
            } else {
                onActivityResult(PHOTO_REQUEST, Activity.RESULT_CANCELED, null);
            }
        }
    }

    /**
     * Used both as the startActivityForResult code and as the permission request code.
     */
    private static final int PHOTO_REQUEST = 1000;
    private ValueCallback<Uri> mUploadMessage;           //回调拍照或者拍摄的本地值
    private ValueCallback<Uri[]> mUploadCallbackAboveL;  //5.0以上回调的本地值
    /**
     * Set by takePhoto; read when an OK result carries no intent and by the media-scan broadcast.
     */
    private Uri imageUri;
}

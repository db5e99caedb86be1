/*
 * Shows a web form, addressed by the formId and liveId extras, in a LocalWebView with JavaScript
 * and DOM storage on, and closes when the page calls the bridge handler named submit. When the
 * page asks for a file, MyChromeWebClient keeps the page's callback in mUploadMessage or
 * mUploadCallbackAboveL. takePhoto then prepares imageUri, and requestPermissions opens the image
 * picker under PHOTO_REQUEST. onActivityResult hands the picked image, imageUri or null to
 * whichever callback is set and clears it.
 */
package com.company.yijiayi.ui.live.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.utils.AndroidBug5497Workaround;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.LocalWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class EntryH5Act extends BaseMvpActivity {


    @BindView(R.id.baoming_webview)
    LocalWebView webView;

    /**
     * Single-Uri callback set by the openFileChooser overloads and cleared after one result.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback set by onShowFileChooser; when both callbacks are set, this one gets the
     * result.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Path made by takePhoto. It is the result when the picker returns OK with no Intent, and it
     * is the URI sent to the media scanner.
     */
    private Uri imageUri;
    /**
     * Shared by the picker request and the camera permission request.
     */
    private static final int PHOTO_REQUEST = 1000;

    private int formId;
    private int liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_h5);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Both default to 0 when the extra is absent.
        formId = getIntent().getIntExtra("formId", 0);
        liveId = getIntent().getIntExtra("liveId", 0);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new MyChromeWebClient());

        // The token goes in the query string with its Bearer prefix removed; for example "Bearer
        // abc" becomes abc.
        webView.loadUrl(RetrofitClient.h5Url + "form?id=" + formId + "&liveId=" + liveId + "&client=android&token=" + SharedManager.getStringFlag("TOKEN").replace("Bearer ", ""));
        Log.e("URL", RetrofitClient.h5Url + "form/" + formId + "?liveId=" + liveId + "&client=android");

        // Sends "666" to the page's submit handler right after loading starts; the reply is only
        // logged.
        webView.callHandler("submit", "666", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("TAG", "" + data);
            }
        });

        // A submit call from the page is answered with a fixed string, and then the activity
        // closes.
        webView.registerHandler("submit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "" + data);
                function.onCallBack("submitFromWeb exe, response data from Java");
                finish();
            }
        });

    }


    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("报名表");
    }

    @Override
    protected void injectPresenter() {

    }

    /**
     * Names the file by SystemClock.currentThreadTimeMillis under external storage. On Android N
     * and later the file URI is replaced by a FileProvider URI whose authority is the package name
     * plus .fileprovider. It then starts only the picker flow; no camera is launched here.
     */
    private void takePhoto() {
        File outputImage = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(outputImage);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputImage);
        }
        requestPermissions();

    }

    /**
     * 处理结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes pass through untouched; result is null on cancel or when no Intent
        // came back.
        if (requestCode == PHOTO_REQUEST) {
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback takes precedence. The single-Uri callback gets result and is then
            // cleared so it is not reused.
            if (null != mUploadCallbackAboveL) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }


    /**
     * Every path hands the callback exactly one value (null on cancel or when the Intent holds no
     * URI), and the callback is cleared at the end.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The media scan for imageUri runs on every OK result, including when the image was
            // picked from elsewhere.
            updatePhotos(); //更新相册
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Uri[] results = new Uri[]{uri};
                    for (Uri temp : results) {
                        Log.e("WangJ", "系统返回URI：" + temp.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                // 没有返回数据时使用自定义路径
                Log.e("WangJ", "自定义结果：" + imageUri.toString());
                // With an OK result and no Intent, the path prepared by takePhoto is returned.
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }

        mUploadCallbackAboveL = null;
    }


    //添加进相册
    private void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }


    /**
     * 有相机权限时打开图片选择，否则申请权限
     */
    private void requestPermissions() {
        String[] perm = {Manifest.permission.CAMERA};
        // With camera permission, the gallery picker opens at once. Otherwise permission is
        // requested using the same code 1000, and its result opens the picker.
        if (EasyPermissions.hasPermissions(this, perm)) {
            //直接执行相应操作
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PHOTO_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "写上你需要用权限的理由, 是给用户看的", PHOTO_REQUEST, perm);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Granted or denied, the picker opens: choosing an existing image needs no camera.
        if (requestCode == PHOTO_REQUEST) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PHOTO_REQUEST);
        }
    }


    /**
     * 自定义类 继承 WebChromeClient  重载方法
     */
    public class MyChromeWebClient extends WebChromeClient {

        /**
         * Each of the three openFileChooser overloads stores the single-Uri callback and starts
         * the same pick flow; acceptType and capture are ignored.
         */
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

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            Log.d("TAG", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        /**
         * Returning true tells the WebView that the result will arrive through uploadMsg, which
         * onActivityResultAboveL delivers.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> uploadMsg,
                                         FileChooserParams fileChooserParams) {
            Log.d("TAG", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadCallbackAboveL = uploadMsg;
            takePhoto();
            return true;
        }
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }
}

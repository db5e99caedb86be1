/*
 * Collects a worker's identity details and certificate photos and submits them for review. Each
 * text row opens a shared edit screen with a title, and type 9 events carrying that title fill the
 * matching field and label. Photos picked in the grid upload on background threads with
 * credentials the presenter fetches, and type 4 events carry each finished URL, which is joined
 * into imgUrl. Submit sends the fields, imgUrl and the stored TOKEN through the presenter, and a
 * successful result posts a type 8 event and closes the screen.
 */
package com.company.yijiayi.ui.mine.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mtjsoft.multiimagelibrary.UploadMultiImageView;
import cn.mtjsoft.multiimagelibrary.imp.ImageInfo;

import com.bumptech.glide.Glide;
import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.common.view.EditInfoActivity;
import com.company.yijiayi.ui.mine.bean.ImageModel;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.ui.mine.bean.aliyunToken;
import com.company.yijiayi.ui.mine.contract.InfoContract;
import com.company.yijiayi.ui.mine.presenter.InfoPresenter;
import com.company.yijiayi.utils.AppImageMgr;
import com.company.yijiayi.utils.GlideEngine;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.UploadHelper;
import com.company.yijiayi.utils.shared.SharedManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkerIdentityAct extends BaseMvpActivity<InfoPresenter> implements InfoContract.View {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.uploadMultiImageView)
    UploadMultiImageView uploadMultiImageView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_phoneNum)
    LinearLayout llPhoneNum;
    @BindView(R.id.ll_hospital)
    LinearLayout llHospital;
    @BindView(R.id.ll_room)
    LinearLayout llRoom;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_flag)
    TextView tvFlag;

    /**
     * URLs of finished uploads, collected from type 4 events. They are joined into imgUrl once the
     * first batch's count is reached, and again on every later upload.
     */
    private List<String> url = new ArrayList<>();
    /** The local path of the image each URL in url was uploaded from. */
    private List<String> urlPaths = new ArrayList<>();
    /**
     * Each text value stays null until its type 9 event arrives, and submit checks them. imgUrl is
     * not checked.
     */
    private String imgUrl, name, phone, hospital, department, title, email;
    /**
     * Upload credentials copied from the presenter's token; each stays null until setUploadToken
     * gets a non-null bean.
     */
    String accessKeyId, secretKeyId, securityToken;

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, so the TextViews can be set here
     * even when the event was posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType type) {
        switch (type.getType()) {
            case 4:
                // url and urlPaths grow together, so index i in one matches index i in the other;
                // the delete listener depends on that pairing.
                url.add(type.getAvatorUrl());
                urlPaths.add(type.getText());
                // Joins once the count reaches getNum(). With getNum() of 3 and URLs a, b, c,
                // imgUrl becomes "a,b,c". The order follows arrival, not selection. Until then
                // imgUrl keeps its previous value, which starts as null.
                if (url.size() >= type.getNum()) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < url.size(); i++) {
                        sb.append(url.get(i));
                        if (i != url.size() - 1) {
                            sb.append(",");
                        }
                    }
                    imgUrl = sb.toString();
                }
                break;
            case 9:
                // Matches the Title extras that onViewClicked passes to EditInfoActivity, so each
                // title fills its own field and label; an unknown title is ignored.
                switch (type.getText()) {
                    case "姓名":
                        name = type.getAvatorUrl();
                        // Appending an empty string turns a null value into the text "null"
                        // instead of passing null to setText.
                        tvName.setText(type.getAvatorUrl() + "");
                        break;
                    case "手机号":
                        phone = type.getAvatorUrl();
                        tvPhone.setText(type.getAvatorUrl() + "");
                        break;
                    case "医院":
                        hospital = type.getAvatorUrl();
                        tvHospital.setText(type.getAvatorUrl() + "");
                        break;
                    case "科室":
                        department = type.getAvatorUrl();
                        tvDepartment.setText(type.getAvatorUrl() + "");
                        break;
                    case "职称":
                        title = type.getAvatorUrl();
                        tvGrade.setText(type.getAvatorUrl() + "");
                        break;
                    case "邮箱号":
                        email = type.getAvatorUrl();
                        tvEmail.setText(type.getAvatorUrl() + "");
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after bind, so uploadMultiImageView is already set.
        initView();
    }

    private void initView() {
        // Three-column, draggable grid with add and delete buttons. Deleting a tile removes its
        // image's URL from url and imgUrl, found by the tile's image path.
        uploadMultiImageView.setDrag(true)
                .setColumns(3)
                .setShowAdd(true)
                .setShowDelete(true)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setDeleteClickListener((view, position) -> {
                    // The path is read before deleteItem, while position still points at the
                    // tapped tile.
                    int i = urlPaths.indexOf(((ImageModel) view.getImages().get(position)).getPath());
                    view.deleteItem(position);
                    // -1 means this tile's upload has not been reported yet, so only the tile
                    // goes; if a type 4 event for it arrives later, its URL is still added.
                    if (i >= 0) {
                        urlPaths.remove(i);
                        url.remove(i);
                    }
                    // Rebuilt from the URLs that remain; an empty url list gives an empty string,
                    // not null.
                    imgUrl = TextUtils.join(",", url);
                })
                .setImageViewLoader((context, url, imageView) ->
                        Glide.with(context)
                                .load(url)
                                .into(imageView))
                .setAddClickListener(() -> {
                    /** 设置上传图片 */
                    mPresenter.getUploadToken();
                    // Up to nine images can be picked in one go, and they are compressed before
                    // the result is returned.
                    PictureSelector.create(WorkerIdentityAct.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .maxSelectNum(9)
                            .compress(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // Each picked image gets its own tile and its own upload
                                    // thread, started without waiting for the others.
                                    for (LocalMedia media : result) {
                                        // The tile and the upload use the same path, so the delete
                                        // listener can match a tile against urlPaths.
                                        String path = AppImageMgr.getPicPathFromUri(Uri.parse(media.getPath()), WorkerIdentityAct.this);
                                        // This one-item list carries a single tile to addNewData.
                                        List<ImageInfo> list = new ArrayList<>();
                                        ImageModel imageModel = new ImageModel();
                                        imageModel.setPath(path);
                                        list.add(imageModel);
                                        uploadMultiImageView.addNewData(list);
                                        /** 开启新线程上传图片 */
                                        new Thread(() -> {
                                            // The credential fields are read when the thread runs,
                                            // and result.size() gives the number of images picked
                                            // together.
                                            new UploadHelper().uploadCertificate(getApplicationContext(),
                                                    accessKeyId, secretKeyId, securityToken, path, media.getFileName(), result.size());
                                        }).start();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                })
                .show();
    }

    @Override
    protected void injectPresenter() {
        // Attaching makes this activity the presenter's InfoContract.View for the setUploadToken,
        // onError and setIdentityStatus callbacks below.
        mPresenter = new InfoPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("认证");
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setUploadToken(aliyunToken bean) {
        // A null bean leaves any earlier credentials in place.
        if (bean != null) {
            accessKeyId = bean.getAccessKeyId();
            secretKeyId = bean.getAccessKeySecret();
            securityToken = bean.getSecurityToken();
        }
    }

    @Override
    public void setIdentityStatus(boolean isIdentity) {
        // A false result does nothing, so the screen stays open with its values.
        if (isIdentity) {
            ToastUtils.show("提交认证成功，请等待审核");
            // This activity handles only types 4 and 9 in onEvent, so type 8 is meant for other
            // subscribers; finish follows.
            EventBus.getDefault().post(new UpdateType(8));
            finish();
        }
    }

    @OnClick({R.id.ll_name, R.id.ll_phoneNum, R.id.ll_hospital, R.id.ll_room, R.id.ll_grade, R.id.ll_email, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Each row opens the shared edit screen with its title, and onEvent case 9 switches on
        // these same titles.
        switch (view.getId()) {
            case R.id.ll_name:
                startActivity(new Intent(WorkerIdentityAct.this, EditInfoActivity.class).putExtra("Title", "姓名"));
                break;
            case R.id.ll_phoneNum:
                startActivity(new Intent(WorkerIdentityAct.this, EditInfoActivity.class).putExtra("Title", "手机号"));
                break;
            case R.id.ll_hospital:
                startActivity(new Intent(WorkerIdentityAct.this, EditInfoActivity.class).putExtra("Title", "医院"));
                break;
            case R.id.ll_room:
                startActivity(new Intent(WorkerIdentityAct.this, EditInfoActivity.class).putExtra("Title", "科室"));
                break;
            case R.id.ll_grade:
                startActivity(new Intent(WorkerIdentityAct.this, EditInfoActivity.class).putExtra("Title", "职称"));
                break;
            case R.id.ll_email:
                startActivity(new Intent(WorkerIdentityAct.this, EditInfoActivity.class).putExtra("Title", "邮箱号"));
                break;
            case R.id.btn_submit:
                // All six text values must be non-empty; photos are not checked, so imgUrl may be
                // null or empty when this sends.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(hospital) ||
                        TextUtils.isEmpty(department) || TextUtils.isEmpty(title) || TextUtils.isEmpty(email)) {
                    ToastUtils.show("请先填写完整信息");
                } else {
                    // The arguments follow the presenter's order, where email and phone come after
                    // department, not the order of the rows on screen; the TOKEN value is read at
                    // the moment of submit.
                    mPresenter.workerIdentity(1, name, hospital, department,
                            email, phone, title, imgUrl, SharedManager.getStringFlag("TOKEN"));
                }
                break;
        }
    }
}

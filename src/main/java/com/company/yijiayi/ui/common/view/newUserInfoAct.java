/*
 * Runs the profile-completion screen shown to a new user. Taps on the rows open pickers and
 * dialogs, and each one writes its choice into fields and labels. Choosing an avatar first asks
 * the presenter for upload credentials, which come back through setUploadToken. The picture is
 * then uploaded on a background thread. Address data is fetched on demand and turned into a
 * three-level picker. The complete button checks that every required value is present, then sends
 * them all through userInfoSave. A successful save, reported by isInfoSave, opens MainActivity and
 * closes this screen.
 */
package com.company.yijiayi.ui.common.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.common.bean.AddressBean;
import com.company.yijiayi.ui.common.contract.UserInfoContract;
import com.company.yijiayi.ui.common.presenter.UserInfoPresenter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.ui.mine.bean.aliyunToken;
import com.company.yijiayi.utils.AppImageMgr;
import com.company.yijiayi.utils.GlideEngine;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.UploadHelper;
import com.company.yijiayi.utils.Utils;
import com.company.yijiayi.utils.shared.SharedManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the View side of UserInfoContract: the presenter calls onError, setAddressData,
 * setUploadToken and isInfoSave, and this activity calls the presenter from its click handler and
 * event handler.
 */
public class newUserInfoAct extends BaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View {

    @BindView(R.id.iv_userImg)
    ImageView ivUserImg;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.ll_nickName)
    LinearLayout llNickName;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.btn_complte)
    Button btnComplte;
    @BindView(R.id.tv_NickName)
    TextView tvNickName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    /**
     * Upload credentials stored by setUploadToken and read by the upload threads; they stay null
     * until a token response with a non-null body has arrived.
     */
    String accessKeyId;
    String secretKeyId;
    String securityToken;
    /**
     * pwd and confirmPwd come only from a type 2 UpdateType event, avatar from a type 0 event,
     * birthday from the date picker and address from the options picker; all are null until then.
     */
    private String pwd, confirmPwd, avatar, birthday, address;
    /**
     * 0 until a gender is chosen, then 2 for the first option of the gender sheet and 1 for the
     * second.
     */
    private int sex;
    /**
     * Province, city and area ids from the address picker; each stays 0 until a pick is made, and
     * city or area is set to 0 when that level has no entries.
     */
    private int provinceId;
    private int cityId;
    private int countryId;
    /**
     * Second and third picker levels, kept parallel to the address list: options2Items.get(i)
     * holds the city names of province i, and options3Items.get(i).get(j) holds the area names of
     * city j in that province.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Delivered on the main thread, so the views can be touched directly; the event type picks
     * which value the payload fills.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType msgEvent) {
        int type = msgEvent.getType();
        if (type == 1) {
            // For type 1 the nickname is carried in getAvatorUrl; appending "" turns a null into
            // the text "null" instead of passing null to setText.
            tvNickName.setText(msgEvent.getAvatorUrl() + "");
        } else if (type == 0) {
            avatar = msgEvent.getAvatorUrl();
            GlideUtil.loadCircleAvatarImg(ivUserImg, msgEvent.getAvatorUrl());
            // The new avatar URL is saved on the server at once, with the token stored under
            // "TOKEN", separately from the final userInfoSave.
            mPresenter.setAliyunPicSave(msgEvent.getAvatorUrl(), SharedManager.getStringFlag("TOKEN"));
        } else if (type == 2) {
            pwd = msgEvent.getAvatorUrl();
            confirmPwd = msgEvent.getText();
            // Only the label changes; the password values themselves are kept in pwd and
            // confirmPwd for the final save.
            tvPwd.setText("已设置密码");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_info);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void injectPresenter() {
        // The presenter is attached to this view before any click can reach mPresenter.
        mPresenter = new UserInfoPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setTitle("填写资料");
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.iv_userImg, R.id.ll_nickName, R.id.ll_gender, R.id.ll_birthday, R.id.ll_area, R.id.ll_password, R.id.btn_complte})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_userImg:
                // The credential request goes out before the sheet is shown, because the upload
                // reads accessKeyId, secretKeyId and securityToken, which only setUploadToken
                // fills.
                mPresenter.getUploadToken();
                PromptDialog promptDialog = new PromptDialog(this);
                PromptButton cancel = new PromptButton("取消", null);
                promptDialog.getAlertDefaultBuilder().round(0);
                // The action sheet has a cancel button plus camera and album buttons; both open
                // PictureSelector for a single compressed image and upload it the same way.
                promptDialog.showAlertSheet("", true,
                        cancel, new PromptButton("相机", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                PictureSelector.create(newUserInfoAct.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .selectionMode(PictureConfig.SINGLE)
                                        .compress(true)
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(List<LocalMedia> result) {
                                                // SINGLE selection mode limits the pick to one
                                                // image, but the loop starts one upload thread per
                                                // returned item.
                                                for (LocalMedia localMedia : result) {
                                                    // The local file path is resolved on the main thread
                                                    // before the background thread starts; the file name
                                                    // is taken from the LocalMedia entry.
                                                    String picPathFromUri = AppImageMgr.getPicPathFromUri(Uri.parse(localMedia.getPath()), newUserInfoAct.this);
                                                    // The upload runs off the main thread because it
                                                    // does network I/O.
                                                    new Thread(() -> {
                                                        UploadHelper uploadHelper = new UploadHelper();
                                                        uploadHelper.uploadPic(newUserInfoAct.this.getApplicationContext(), accessKeyId, secretKeyId, securityToken, picPathFromUri, localMedia.getFileName());
                                                    }).start();
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            }
                        }),
                        new PromptButton("相册", button -> {

                            // Same flow as the camera button, but the image is picked from the
                            // gallery.
                            PictureSelector.create(newUserInfoAct.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .compress(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            for (LocalMedia localMedia : result) {
                                                String picPathFromUri = AppImageMgr.getPicPathFromUri(Uri.parse(localMedia.getPath()), newUserInfoAct.this);
                                                new Thread(() -> {
                                                    UploadHelper uploadHelper = new UploadHelper();
                                                    uploadHelper.uploadPic(newUserInfoAct.this.getApplicationContext(), accessKeyId, secretKeyId, securityToken, picPathFromUri, localMedia.getFileName());
                                                }).start();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }));
                break;
            case R.id.ll_nickName:
                // The entered text only goes into the nickname label; the save later reads it back
                // from that label.
                new XPopup.Builder(newUserInfoAct.this).asInputConfirm("", "请输入姓名",
                        text -> tvNickName.setText(text + "")).show();
                break;
            case R.id.ll_gender:
                PromptDialog promptSexDialog = new PromptDialog(this);
                PromptButton sexCancel = new PromptButton("取消", null);
                promptSexDialog.getAlertDefaultBuilder().round(0);
                promptSexDialog.showAlertSheet("", true,
                        sexCancel, new PromptButton("女", button -> {
                            // The label text and the numeric code are set together, so the
                            // empty-label check at save time also covers sex.
                            sex = 2;
                            tvGender.setText("女");
                        }),
                        new PromptButton("男", button -> {
                            sex = 1;
                            tvGender.setText("男");
                        }));
                break;
            case R.id.ll_birthday:
                // The picker shows only year, month and day (the first three of the six column
                // flags). The chosen date is stored as birthday in the yyyy/MM/dd form made by
                // getTime.
                TimePickerView pvTime = new TimePickerBuilder(newUserInfoAct.this, (date, v) -> {
                    birthday = getTime(date);
                    tvBirthday.setText(birthday + "");
                }).setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .addOnCancelClickListener(v -> Log.i("pvTime", "onCancelClickListener"))
                        .setItemVisibleCount(3)
                        .setLineSpacingMultiplier(2.0f)
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .isAlphaGradient(true)
                        .build();
                pvTime.show();
                break;
            case R.id.ll_area:
                // The address request is only sent when Utils.isFastClick returns true; the picker
                // is built later, when the data arrives in setAddressData.
                if (Utils.isFastClick()) {
                    mPresenter.getAddressData();
                }
                break;
            case R.id.ll_password:
                // The password is not set here; it comes back through a type 2 UpdateType event.
                Intent intent = new Intent(this, setLoginPwdAct.class);
                startActivity(intent);
                break;
            case R.id.btn_complte:
                // Nickname, gender, birthday and address are checked through their labels, and the
                // password pair through the fields. The avatar is not required, so it may be null
                // when sent.
                if (TextUtils.isEmpty(tvNickName.getText()) || TextUtils.isEmpty(tvGender.getText()) || TextUtils.isEmpty(tvBirthday.getText()) || TextUtils.isEmpty(tvAddress.getText()) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
                    ToastUtils.show("请填写完整信息");
                } else {
                    // provinceId, cityId and countryId are sent as they stand, so a missing city
                    // or area level goes out as 0.
                    mPresenter.userInfoSave(avatar, tvNickName.getText().toString(), sex, birthday, provinceId, cityId, countryId, pwd, confirmPwd, SharedManager.getStringFlag("TOKEN"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the second and third picker levels from the province list, then shows the picker. A
     * null or empty list shows nothing.
     */
    @Override
    public void setAddressData(List<AddressBean> addressBeans) {
        if (addressBeans != null && !addressBeans.isEmpty()) {
            for (int i = 0; i < addressBeans.size(); i++) {//遍历省份
                // City names for this province, in the same order as getCity(), so a picker index
                // maps straight back to the bean.
                ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                // One area-name list per city of this province, added in the same order as
                // cityList.
                ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                // A province with no cities still gets an empty city list and an empty area list.
                // This keeps options2Items and options3Items aligned with addressBeans by index.
                if (addressBeans.get(i).getCity() != null && !addressBeans.get(i).getCity().isEmpty()) {
                    for (int j = 0; j < addressBeans.get(i).getCity().size(); j++) {//遍历该省份的所有城市
                        cityList.add(addressBeans.get(i).getCity().get(j).getName());//添加城市

                        ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                        if (addressBeans.get(i).getCity().get(j).getArea() != null && !addressBeans.get(i).getCity().get(j).getArea().isEmpty()) {
                            for (int k = 0; k < addressBeans.get(i).getCity().get(j).getArea().size(); k++) {//该城市的所有地区
                                if (addressBeans.get(i).getCity().get(j).getArea().size() == 0) {
                                    city_AreaList.add("");
                                } else {
                                    List<String> area = new ArrayList<>();
                                    area.add(addressBeans.get(i).getCity().get(j).getArea().get(k).getName());
                                    city_AreaList.addAll(area);
                                }
                            }
                        }

                        // A city with no areas adds an empty list, so its index still lines up
                        // with cityList.
                        province_AreaList.add(city_AreaList);//添加该省所有地区数据
                    }
                }
                /**
                 * 添加地区数据
                 */
                options3Items.add(province_AreaList);
                /**
                 * 添加城市数据
                 */
                options2Items.add(cityList);
            }

            // The callback gets the selected index at each level and maps it back into
            // addressBeans to read the ids and names.
            OptionsPickerView pvOptions = new OptionsPickerBuilder(newUserInfoAct.this, (options1, options2, options3, v) -> {
                // 返回的分别是三个级别的选中位置
                provinceId = addressBeans.get(options1).getId();
                // A province with no cities, or a city with no areas, leaves that id 0 and its
                // name out of the address.
                List<AddressBean.CityBean> cities = addressBeans.get(options1).getCity();
                // cities.get(options2) assumes the city index is in range for that province; the
                // parallel lists built above make that index match.
                AddressBean.CityBean city = cities == null || cities.isEmpty() ? null : cities.get(options2);
                AddressBean.AreaBean area = city == null || city.getArea() == null || city.getArea().isEmpty() ? null : city.getArea().get(options3);
                cityId = city == null ? 0 : city.getId();
                countryId = area == null ? 0 : area.getId();
                // Names are joined with "-": province A, city B and area C give "A-B-C", and a
                // province with no cities gives just "A".
                address = addressBeans.get(options1).getName()
                        + (city == null ? "" : "-" + city.getName())
                        + (area == null ? "" : "-" + area.getName());
                tvAddress.setText(address + "");
            })
                    .setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .build();

            // The first level uses the AddressBean objects themselves as items; the next two
            // levels use the name lists built above.
            pvOptions.setPicker(addressBeans, options2Items, options3Items);//三级选择器
            pvOptions.show();
        }
    }

    @Override
    public void setUploadToken(aliyunToken aliyunInfo) {
        // A null token leaves any earlier credentials in place, so an upload may run with null or
        // stale values.
        if (aliyunInfo != null) {
            accessKeyId = aliyunInfo.getAccessKeyId();
            secretKeyId = aliyunInfo.getAccessKeySecret();
            securityToken = aliyunInfo.getSecurityToken();
        }
    }

    @Override
    public void isInfoSave(boolean isSuccess) {
        // Only a successful save moves on; on failure the screen stays open, and any message
        // arrives through onError.
        if (isSuccess){
            Intent intent=new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter is shared; the pattern pads
     * month and day to two digits.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }
}

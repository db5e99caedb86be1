/*
 * Edits the signed-in user's profile, with every request carrying the token stored under "TOKEN".
 * onCreate asks the presenter for the profile, and setUserData fills the labels. Each row click
 * edits a single field and sends it at once, string values through modifyUserData and integer
 * values through modifyInfoData. The avatar click requests upload keys, then lets the user pick an
 * image from the camera or the gallery, which is uploaded on a background thread with the keys
 * that setUploadToken stored. UpdateType events of type 0 and 1 carry a new avatar URL or nickname
 * back. Area selection asks for address data, and setAddressData builds a three-level picker from
 * it.
 */
package com.company.yijiayi.ui.mine.view;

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
import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.common.bean.AddressBean;
import com.company.yijiayi.ui.common.view.EditInfoActivity;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.ui.mine.bean.UserDataBean;
import com.company.yijiayi.ui.mine.bean.aliyunToken;
import com.company.yijiayi.ui.mine.contract.UserInfoContract;
import com.company.yijiayi.ui.mine.presenter.UserInfoPresenter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View {
    @BindView(R.id.iv_userImg)
    ImageView ivUserImg;
    @BindView(R.id.tv_ID)
    TextView tvID;
    @BindView(R.id.tv_NickName)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_nickName)
    LinearLayout llNickName;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;


    /**
     * True when the launching intent carried a non-empty "fileName" extra, and false otherwise.
     */
    private boolean hasUserPic;//是否上传过用户头像
    /**
     * Starts as the intent's "fileName" extra. When that is empty, the first picked image's file
     * name is stored here and reused as the upload name for later picks.
     */
    String fileName;

    /**
     * These three keys are filled by setUploadToken and read by the upload threads when they run;
     * they stay null until a token response has arrived.
     */
    String accessKeyId;//阿里云上传
    String secretKeyId;
    String securityToken;


    /**
     * Holds 1 or 2, matching the value sent under "sex" by the gender sheet.
     */
    private int sex;

    private String avatorUrl;
    private String nickName;

    /**
     * Holds the last picked date in the yyyy/MM/dd form produced by getTime.
     */
    private String birthday;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType msg) {
        // Type 0 shows the new avatar URL at once and then asks the presenter to save that URL to
        // the profile.
        if (msg.getType() == 0) {
            GlideUtil.loadCircleAvatarImg(ivUserImg, msg.getAvatorUrl());
            mPresenter.setAliyunPicSave(msg.getAvatorUrl(),
                    SharedManager.getStringFlag("TOKEN"));
        } else if (msg.getType() == 1) {
            // Type 1 carries the new nickname in the avatorUrl field. The nickname sent to the
            // server is read back from the label, so a null value becomes the text "null" both on
            // screen and in the request.
            tvNickName.setText("" + msg.getAvatorUrl());
            Map<String, String> map = new HashMap<>();
            map.put("nickname", tvNickName.getText().toString());
            mPresenter.modifyUserData(map, SharedManager.getStringFlag("TOKEN"));

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        fileName = getIntent().getStringExtra("fileName");
        nickName = getIntent().getStringExtra("nickName");
        if (TextUtils.isEmpty(fileName)) {
            hasUserPic = false;
        } else {
            hasUserPic = true;
        }
        // An avatar passed in by the caller is shown immediately; setUserData replaces it only if
        // the fetched profile has a non-empty avatar.
        avatorUrl = getIntent().getStringExtra("AvatorUrl");
        if (!TextUtils.isEmpty(avatorUrl)) {
            GlideUtil.loadCircleAvatarImg(ivUserImg, avatorUrl);
        }

        mPresenter.getUserData(SharedManager.getStringFlag("TOKEN"));
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new UserInfoPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("个人资料");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String showMsg) {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * These are index-aligned with the province list: options2Items[i] holds the city names of
     * province i, and options3Items[i][c] holds the area names of city c of that province.
     * setAddressData appends to both.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * These hold the ids of the last picked province, city and area, sent under the keys
     * "province", "city" and "country".
     */
    private int provinceId;
    private int cityId;
    private int countryId;

    private String address;

    @OnClick({R.id.iv_userImg, R.id.ll_nickName, R.id.ll_gender, R.id.ll_birthday, R.id.ll_area, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_userImg:
                // The upload keys are requested before the sheet opens, so they can arrive while
                // the user is still picking an image.
                mPresenter.getUploadToken();
                PromptDialog promptDialog = new PromptDialog(this);
                PromptButton cancelButton = new PromptButton("取消", null);
                promptDialog.getAlertDefaultBuilder().round(0);
                promptDialog.showAlertSheet("", true, cancelButton,
                        new PromptButton("相机", v -> {
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .compress(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {


                                            // Each returned image has its URI resolved to a file
                                            // path. Its upload then starts on its own thread, so
                                            // it runs off the main thread.
                                            for (LocalMedia media : result) {
                                                // 对上传文件进行处理
                                                String pathReal = AppImageMgr.getPicPathFromUri(Uri.parse(media.getPath()), UserInfoActivity.this);
                                                // Only the first image picked while fileName is
                                                // empty sets the name, and every later upload reuses
                                                // it.
                                                if (TextUtils.isEmpty(fileName)) {
                                                    fileName = media.getFileName();
                                                }
                                                new Thread(() -> new UploadHelper().uploadPic(getApplicationContext(), accessKeyId, secretKeyId, securityToken, pathReal, fileName)).start();
                                            }

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }), new PromptButton("相册", v -> {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .compress(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {


                                    // The gallery branch mirrors the camera branch, and also logs
                                    // the resolved path.
                                    for (LocalMedia media : result) {
                                        // 对上传文件进行处理
                                        String pathReal = AppImageMgr.getPicPathFromUri(Uri.parse(media.getPath()), UserInfoActivity.this);


                                        Log.e("TAG", "->" + pathReal);


                                        if (TextUtils.isEmpty(fileName)) {
                                            fileName = media.getFileName();
                                        }
                                        new Thread(() -> new UploadHelper().uploadPic(getApplicationContext(), accessKeyId, secretKeyId, securityToken, pathReal, fileName)).start();
                                    }

                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                }));
                break;
            case R.id.ll_nickName:
                startActivity(new Intent(this, EditInfoActivity.class).putExtra("Title", "昵称"));
                break;
            case R.id.ll_gender:

                PromptDialog dialog = new PromptDialog(this);
                PromptButton cancel_sure = new PromptButton("取消", null);
                dialog.getAlertDefaultBuilder().round(0);
                dialog.showAlertSheet("", true, cancel_sure,
                        new PromptButton("女", v -> {
                            // The field and label change before the request is sent, and onError
                            // only shows a toast, so the label keeps the new value whatever the
                            // response is.
                            sex = 2;
                            tvGender.setText("女");
                            Map<String, Integer> map = new HashMap<>();
                            map.put("sex", 2);
                            mPresenter.modifyInfoData(map, SharedManager.getStringFlag("TOKEN"));
                        }), new PromptButton("男", v -> {
                    sex = 1;
                    tvGender.setText("男");
                    Map<String, Integer> map = new HashMap<>();
                    map.put("sex", 1);
                    mPresenter.modifyInfoData(map, SharedManager.getStringFlag("TOKEN"));
                }));

                break;
            case R.id.ll_birthday:


                // The date chosen in the picker goes through getTime, so 5 March 1990 becomes
                // "1990/03/05". It is shown and sent as a string under "birthday".
                TimePickerView pvTime = new TimePickerBuilder(UserInfoActivity.this, (date, v) -> {//选中事件回调
                    birthday = getTime(date);
                    tvBirthday.setText("" + birthday);
                    Map<String, String> map = new HashMap<>();
                    map.put("birthday", birthday);
                    mPresenter.modifyUserData(map, SharedManager.getStringFlag("TOKEN"));
                })
                        .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                        .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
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
                // The address request is sent only when Utils.isFastClick returns true for this
                // click.
                if (Utils.isFastClick()) {
                    mPresenter.getAddressData();
                }

                break;
            case R.id.btn_save:
                break;
        }
    }

    @Override
    public void setAddressData(List<AddressBean> data) {
        // A null or empty list shows no picker.
        if (data != null && !data.isEmpty()) {


            // Every province gets a city list and an area list, even when empty, so the three
            // picker levels keep matching indices. For example, a province with two cities, the
            // first having three areas and the second none, yields [c1, c2] and [[a1, a2, a3],
            // []].
            for (int i = 0; i < data.size(); i++) {//遍历省份
                ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                if (data.get(i).getCity() != null && !data.get(i).getCity().isEmpty()) {
                    for (int c = 0; c < data.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                        cityList.add(data.get(i).getCity().get(c).getName());//添加城市
                        ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                        //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                        if (data.get(i).getCity().get(c).getArea() != null && !data.get(i).getCity().get(c).getArea().isEmpty()) {
                            for (int d = 0; d < data.get(i).getCity().get(c).getArea().size(); d++) {//该城市对应地区所有数据

                                if (data.get(i).getCity().get(c).getArea().size() == 0) {
                                    city_AreaList.add("");
                                } else {
                                    List list = new ArrayList();
                                    list.add(data.get(i).getCity().get(c).getArea().get(d).getName());
                                    city_AreaList.addAll(list);

                                }
                            }
                        }
                        // An area list is added for every city, including an empty one, so
                        // options3Items[i] always has as many entries as options2Items[i].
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


            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置

                provinceId = data.get(options1).getId();
                // A province with no cities, or a city with no areas, leaves that id 0 and its
                // name out of the address.
                List<AddressBean.CityBean> cities = data.get(options1).getCity();
                AddressBean.CityBean city = cities == null || cities.isEmpty() ? null : cities.get(option2);
                AddressBean.AreaBean area = city == null || city.getArea() == null || city.getArea().isEmpty() ? null : city.getArea().get(options3);
                cityId = city == null ? 0 : city.getId();
                countryId = area == null ? 0 : area.getId();
                // The address joins the names with "-", for example "P-C-A", or only "P" for a
                // province without cities.
                address = data.get(options1).getName()
                        + (city == null ? "" : "-" + city.getName())
                        + (area == null ? "" : "-" + area.getName());
                tvAddress.setText("" + address);
                // All three ids are sent together, including any 0 values.
                Map<String, Integer> map = new HashMap<>();
                map.put("province", provinceId);
                map.put("city", cityId);
                map.put("country", countryId);
                mPresenter.modifyInfoData(map, SharedManager.getStringFlag("TOKEN"));
            })
                    .setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .build();


            pvOptions.setPicker(data, options2Items, options3Items);//三级选择器
            pvOptions.show();

        }

    }

    @Override
    public void setUserData(UserDataBean data) {
        if (data != null) {
            tvID.setText("" + data.getId());
            // Any sex value other than 2, including 0, is shown with the second label.
            if (data.getSex() == 2) {
                tvGender.setText("女");
            } else {
                tvGender.setText("男");
            }
            if (data.getAvatar() != null && !TextUtils.isEmpty(data.getAvatar())) {
                GlideUtil.loadCircleAvatarImg(ivUserImg, data.getAvatar());
            }
            // String concatenation turns a null nickname, birthday or phone into the text "null".
            tvNickName.setText("" + data.getNickname());
            tvBirthday.setText("" + data.getBirthday());
            // The three parts are joined with "-" whatever their values, so a missing part appears
            // as "null".
            tvAddress.setText(data.getProvince() + "-" + data.getCity() + "-" + data.getCountry());
            tvPhone.setText("" + data.getPhone());

        }
    }

    @Override
    public void setUploadToken(aliyunToken data) {
        // A null token response leaves any previously stored keys in place.
        if (data != null) {
            accessKeyId = data.getAccessKeyId();
            secretKeyId = data.getAccessKeySecret();
            securityToken = data.getSecurityToken();
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on each call and uses the default locale and time zone. The
        // zero-padded pattern always yields ten characters, for example "2001/07/09".
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }
}

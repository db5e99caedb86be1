/*
 * Backs a profile form: it fetches an upload token, records an uploaded picture path, saves the
 * profile fields and loads address data. Each request goes through RetrofitClient, and every
 * failure is sent to the view's onError.
 */
package com.company.yijiayi.ui.common.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.bean.AddressBean;
import com.company.yijiayi.ui.common.contract.UserInfoContract;
import com.company.yijiayi.ui.mine.bean.aliyunToken;

import java.util.List;

/**
 * 类介绍：完善资料实现类
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {


    @Override
    public void getUploadToken() {

        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getUploadToken(), data -> {
            // The token reply is parsed into an aliyunToken object and passed to the view as it
            // is.
            aliyunToken bean = JSON.parseObject(data, aliyunToken.class);
            mView.setUploadToken(bean);
        }, message -> mView.onError(message));
    }

    @Override
    public void setAliyunPicSave(String file_path, String token) {
        // A success is ignored, so only a failure reaches the view.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().setAliYunPic(file_path,token), data -> {

        }, message -> mView.onError(message));
    }

    @Override
    public void userInfoSave(String head_img, String nickname, int sex, String birthday, int province_id, int city_id, int quarter_id, String password, String confirm_password, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().userInfoSave(head_img,nickname,sex,birthday,province_id,city_id,quarter_id,password,confirm_password,token), data -> {
            // The reply body is not read, so any success counts as saved.
            mView.isInfoSave(true);
        }, message -> mView.onError(message));
    }

    @Override
    public void getAddressData() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getAddressData(), data -> {
            // The reply is parsed as a JSON array, so each element becomes one AddressBean, kept
            // in the same order.
            List<AddressBean> list= JSON.parseArray(data,AddressBean.class);
            mView.setAddressData(list);
        }, message -> mView.onError(message));
    }
}

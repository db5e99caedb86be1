/*
 * Backs the profile editor: it gets an upload token, saves an uploaded picture path, loads the
 * address list and the user's data, and sends edits, all through the shared Retrofit client.
 * Replies that carry data are parsed with fastjson and passed to the attached view. The address
 * request drops its errors entirely.
 */
package com.company.yijiayi.ui.mine.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.bean.AddressBean;
import com.company.yijiayi.ui.mine.bean.UserDataBean;
import com.company.yijiayi.ui.mine.bean.aliyunToken;
import com.company.yijiayi.ui.mine.contract.UserInfoContract;

import java.util.List;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    @Override
    public void getUploadToken() {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .getUploadToken(), response -> {
            aliyunToken dataBean = JSON.parseObject(response, aliyunToken.class);
            mView.setUploadToken(dataBean);
        }, error -> {
            mView.onError(error);
        });
    }

    @Override
    public void setAliyunPicSave(String path, String token) {
        // Only the path and token are sent. On success nothing reaches the view, so a caller that
        // needs the new picture shown must reload the user data itself.
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .setAliYunPic(path, token), response -> {
        }, error -> {
            mView.onError(error);
        });
    }

    @Override
    public void getAddressData() {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .getAddressData(), response -> {
            List<AddressBean> dataBeans = JSON.parseArray(response, AddressBean.class);
            mView.setAddressData(dataBeans);
        }, error -> {
        });
    }

    @Override
    public void getUserData(String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .getUserData(token), response -> {
            UserDataBean dataBean = JSON.parseObject(response, UserDataBean.class);
            mView.setUserData(dataBean);
        }, error -> {
            mView.onError(error);
        });
    }

    @Override
    public void modifyUserData(Map<String, String> map, String token) {
        // Text fields travel in a String map and numeric fields go through modifyInfoData below.
        // Neither call tells the view about success, and both report only failures.
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .modifyUserData(map, token), response -> {
        }, error -> {
            mView.onError(error);
        });
    }

    @Override
    public void modifyInfoData(Map<String, Integer> map, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .modifyInfoData(map, token), response -> {
        }, error -> {
            mView.onError(error);
        });
    }
}

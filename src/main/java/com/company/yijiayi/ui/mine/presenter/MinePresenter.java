/*
 * Loads the data behind the profile screen: user info, favourite counts and the banner list, each
 * as a separate request through the shared Retrofit client. Replies are parsed with fastjson. Only
 * getUserInfo passes failures to the view. The count and banner requests drop their errors, so the
 * view keeps whatever it last showed.
 */
package com.company.yijiayi.ui.mine.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.ui.mine.bean.FavCountBean;
import com.company.yijiayi.ui.mine.bean.UserInfoBean;
import com.company.yijiayi.ui.mine.contract.MineContract;

import java.util.List;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
    @Override
    public void getUserInfo(String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .getUserInfo(token), response -> {
            UserInfoBean info = JSON.parseObject(response, UserInfoBean.class);
            mView.setUserInfo(info);
        }, (error) -> {
            mView.onError(error);
        });
    }

    @Override
    public void getFavCount(String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .getFavCount(token), response -> {
            FavCountBean dataBean = JSON.parseObject(response, FavCountBean.class);
            mView.setFavCount(dataBean);
        }, (error) -> {
        });
    }

    @Override
    public void getBanner() {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .personBanner(), response -> {
            // parseArray turns the JSON array into one HomeAdBean per element, so an empty array
            // hands the view an empty list.
            List<HomeAdBean> dataBeans = JSON.parseArray(response, HomeAdBean.class);
            mView.setBanner(dataBeans);
        }, error -> {
        });
    }
}

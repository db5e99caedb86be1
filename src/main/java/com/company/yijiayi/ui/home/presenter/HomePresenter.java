/*
 * Each method sends one request through the shared RetrofitClient API, parses the response string
 * with fastjson and hands the result to the view attached through BasePresenter. mView must
 * therefore be attached before any of these methods runs. Every method except getFieryListData
 * passes a failure string to mView.onError.
 */
package com.company.yijiayi.ui.home.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.home.bean.HomeNewsBean;
import com.company.yijiayi.ui.home.contract.HomeContract;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter{
    @Override
    public void getLiveListData(String categoryId, int page, String token) {
        // postObservable takes the request followed by a success callback and a failure callback,
        // and each callback receives a string.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHomeRecentList(categoryId,page,token), s -> {
            MoreLiveListBean moreLiveListBean = JSON.parseObject(s, MoreLiveListBean.class);
            mView.setLiveListData(moreLiveListBean);
        }, s -> {
            mView.onError(s);
        });
    }

    @Override
    public void getBanner() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHomeBanner(), s -> {
            // The banner response is a JSON array, so parseArray returns a list of HomeAdBean
            // rather than a single bean.
            List<HomeAdBean> adBean = JSON.parseArray(s, HomeAdBean.class);
            mView.setBannerData(adBean);
        }, s -> {
            mView.onError(s);
        });
    }

    @Override
    public void getHomeNews() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHomeNews(), s -> {
            HomeNewsBean newsList = JSON.parseObject(s, HomeNewsBean.class);
            mView.setHomeNewsData(newsList);
        }, s -> {
            mView.onError(s);
        });
    }

    @Override
    public void getHomeHot(String articleId, int size, int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHomeHot(articleId,size,page,token), s -> {
            HomeHotBean hotBeans = JSON.parseObject(s, HomeHotBean.class);
            mView.setHomeHotData(hotBeans);
        }, s -> {
            mView.onError(s);
        });
    }

    @Override
    public void getFieryListData(int size, int page) {
        // The response is parsed into the same MoreLiveListBean type as getLiveListData, but it is
        // delivered through setFieryListData.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getMoreFieryList(size,page), s -> {
            MoreLiveListBean moreLiveListBean = JSON.parseObject(s, MoreLiveListBean.class);
            mView.setFieryListData(moreLiveListBean);
        }, s -> {

        });
    }
}

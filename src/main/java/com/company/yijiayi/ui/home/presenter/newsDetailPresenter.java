package com.company.yijiayi.ui.home.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.home.bean.newsDetailBean;
import com.company.yijiayi.ui.home.contract.newsDetailContract;

/**
 * News detail presenter. Like and cancel-like both end in setFavStatus, which flips the view's
 * local state instead of reading it from the response.
 */
public class newsDetailPresenter extends BasePresenter<newsDetailContract.View> implements newsDetailContract.Presenter{
    @Override
    public void getDetail(int style, String status) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getNewsDetail(style,status), s -> {
            newsDetailBean detailBean = JSON.parseObject(s, newsDetailBean.class);
            mView.setDetailData(detailBean);
        }, s -> {
            mView.onError(s);
        });
    }

    @Override
    public void getHomeHot(String style, int model, int types, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHomeHot(style,model,types,token), s -> {
            HomeHotBean hotBeans = JSON.parseObject(s, HomeHotBean.class);
            mView.setHomeHotData(hotBeans);
        }, s -> {
            mView.onError(s);
        });
    }

    @Override
    public void newsLike(int id, String status) {
        // The response body is ignored. Success alone triggers setFavStatus.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().newsLike(id, status), s -> {
            mView.setFavStatus();
        }, s -> {
            mView.onError(s);
        });

    }

    @Override
    public void newsCancelLike(int id, String status) {
        // This mirrors newsLike. The view relies on exactly one setFavStatus call per successful
        // request.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().newsCancelLike(id, status), s -> {
            mView.setFavStatus();
        }, s -> {
            mView.onError(s);
        });
    }

    @Override
    public void newsWatchCount(int id, String status) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().newsWatchCount(id, status), s -> {
        }, s -> {
        });
    }
}

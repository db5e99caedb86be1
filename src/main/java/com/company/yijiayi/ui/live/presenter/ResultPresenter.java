/*
 * Runs one search keyword against three result types (collected items, live sessions and news),
 * with one request each, and gives every parsed page to its own view setter. Only the page number
 * varies between calls for the same keyword. Failures in all three are forwarded to onError.
 */
package com.company.yijiayi.ui.live.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.live.bean.SearchListBean;
import com.company.yijiayi.ui.live.contract.ResultContract;

public class ResultPresenter extends BasePresenter<ResultContract.View> implements ResultContract.Presenter {

    @Override
    public void getCollectSearch(String keyword, int page) {
        // This calls the getSearchList endpoint and takes no token, unlike the live and news
        // searches below.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getSearchList(keyword, page),
                s -> {
                    // Collected-item results use CollectListBean, the same type
                    // SearchPresenter.getSearchList parses this endpoint into.
                    CollectListBean data = JSON.parseObject(s, CollectListBean.class);
                    mView.setCollectSearch(data);
                } , throwable -> mView.onError(throwable));
    }

    @Override
    public void getLiveSearch(String keyword, int page, String token) {
        // The live search shares its endpoint and its SearchListBean type with
        // SearchPresenter.getHomeLiveSearch.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHomeLiveSearch(keyword, page, token),
                s -> {
                    SearchListBean data = JSON.parseObject(s, SearchListBean.class);
                    mView.setLiveSearch(data);
                },
                throwable -> mView.onError(throwable));
    }

    @Override
    public void getNewSearch(String keyword, int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHomeNewsSearch(keyword, page, token),
                s -> {
                    // News results reuse HomeHotBean from the home package, matching
                    // SearchPresenter.getHomeNewSearch, which calls the same endpoint.
                    HomeHotBean data = JSON.parseObject(s, HomeHotBean.class);
                    mView.setNewSearch(data);
                },
                throwable -> mView.onError(throwable));
    }
}

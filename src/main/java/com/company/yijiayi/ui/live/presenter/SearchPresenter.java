/*
 * Runs keyword searches for six result sets: collected items, home live sessions, subscribed
 * collections, booked lives, favourite lives and home news. Each method makes one paged request,
 * parses the reply with fastjson and passes it to a view setter named after that search, so the
 * view can route replies that arrive in any order. Every failure is sent to onError as the raw
 * throwable. The methods keep no state, so a new keyword or page just means calling again.
 */
package com.company.yijiayi.ui.live.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.live.bean.SearchListBean;
import com.company.yijiayi.ui.live.contract.SearchContract;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    @Override
    public void getSearchList(String keyword, int page) {
        // This is the only search here that is sent without a token.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getSearchList(keyword, page),
                s -> {
                    CollectListBean data = JSON.parseObject(s, CollectListBean.class);
                    mView.setListData(data);
                } , throwable -> mView.onError(throwable));
    }

    @Override
    public void getHomeLiveSearch(String keyword, int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHomeLiveSearch(keyword, page, token),
                s -> {
                    // Live results use SearchListBean, unlike the FollowBean used by the personal
                    // lists below.
                    SearchListBean data = JSON.parseObject(s, SearchListBean.class);
                    mView.setHomeLiveSearch(data);
                },
                throwable -> mView.onError(throwable));
    }

    @Override
    public void getSubCollectSearch(String keyword, int page, String token) {
        // The subscribed, booked and favourite searches all parse into FollowBean and differ only
        // in endpoint and view setter.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getSubSearch(keyword, page, token),
                s -> {
                    FollowBean data = JSON.parseObject(s, FollowBean.class);
                    mView.setSubCollectSearch(data);
                },
                throwable -> mView.onError(throwable));
    }

    @Override
    public void getBookLiveSearch(String keyword, int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getBookLiveSearch(keyword, page, token),
                s -> {
                    FollowBean data = JSON.parseObject(s, FollowBean.class);
                    mView.setBookLiveSearch(data);
                },
                throwable -> mView.onError(throwable));
    }

    @Override
    public void getFavLiveSearch(String keyword, int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getFavLiveSearch(keyword, page, token),
                s -> {
                    FollowBean data = JSON.parseObject(s, FollowBean.class);
                    mView.setFavLiveSearch(data);
                },
                throwable -> mView.onError(throwable));
    }

    @Override
    public void getHomeNewSearch(String keyword, int page, String token) {
        // News results are held in HomeHotBean from the home package, and
        // ResultPresenter.getNewSearch parses this endpoint the same way.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHomeNewsSearch(keyword, page, token),
                s -> {
                    HomeHotBean data = JSON.parseObject(s, HomeHotBean.class);
                    mView.setHomeNewSearch(data);
                },
                throwable -> mView.onError(throwable));
    }
}

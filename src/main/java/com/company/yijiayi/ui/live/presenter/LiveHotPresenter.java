/*
 * Feeds a category's hot-live screen from three requests: the full live list, a paged recent list
 * and a paged recommendation list. Each reply is parsed with fastjson and handed to its own view
 * callback. The methods share no state, so the view can issue them together and in any order.
 */
package com.company.yijiayi.ui.live.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.LiveListBean;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.bean.RecommBean;
import com.company.yijiayi.ui.live.contract.LiveHotContract;

public class LiveHotPresenter extends BasePresenter<LiveHotContract.View> implements LiveHotContract.Presenter {

    @Override
    public void getLiveListData(int categoryId, String token) {
        // No page or page size is sent here, unlike the two paged calls below.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getLiveList(categoryId, token),
                s -> {
                    LiveListBean data = JSON.parseObject(s, LiveListBean.class);
                    mView.setLiveListData(data);
                }, throwable -> mView.onError(throwable));
    }

    @Override
    public void getRecentListData(int categoryId, int page, String token) {
        // Only this request here has an empty error handler, so a failed recent-list page reaches
        // no view callback.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getMoreRecentList(categoryId, page, token),
                s -> {
                    MoreLiveListBean data = JSON.parseObject(s, MoreLiveListBean.class);
                    mView.setRecentListData(data);
                }, throwable -> { });
    }

    @Override
    public void getRecommend(int size, int page) {
        // Here size comes before page, and neither a category nor a token is sent.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getRecommend(size, page),
                s -> {
                    RecommBean data = JSON.parseObject(s, RecommBean.class);
                    mView.setRecommend(data);
                }, throwable -> mView.onError(throwable));
    }
}

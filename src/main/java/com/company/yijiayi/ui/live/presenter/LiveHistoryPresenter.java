/*
 * Loads paged live-session lists for a category, either the fiery list or the recommended list.
 * Each reply is parsed into a MoreLiveListBean, and both lists are delivered through the same
 * setLiveListData callback. Failures trigger no view call.
 */
package com.company.yijiayi.ui.live.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.contract.LiveHistoryContract;

public class LiveHistoryPresenter extends BasePresenter<LiveHistoryContract.View> implements LiveHistoryContract.Presenter {

    @Override
    public void getFieryListData(int categoryId, int size, int page) {
        // Arguments go to getMoreFieryList1 as category, size, page, while the recommend call
        // below passes page before size, so keep each order when editing.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi()
                        .getMoreFieryList1(categoryId, size, page),
                s -> {
                    MoreLiveListBean data = JSON.parseObject(s, MoreLiveListBean.class);
                    mView.setLiveListData(data);
                }, throwable -> {

                });
    }

    @Override
    public void getRecommendListData(int categoryId, int page, int size) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi()
                        .getMoreRecommendList(categoryId, page, size),
                s -> {
                    MoreLiveListBean data = JSON.parseObject(s, MoreLiveListBean.class);
                    mView.setLiveListData(data);
                }, throwable -> {

                });
    }
}

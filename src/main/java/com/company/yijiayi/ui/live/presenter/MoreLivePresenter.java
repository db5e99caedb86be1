/*
 * Loads pages for extended live lists: recent sessions by category, fiery sessions, and
 * recommended sessions by category. Each reply is parsed into a MoreLiveListBean, and failures are
 * dropped without a view call.
 */
package com.company.yijiayi.ui.live.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.contract.MoreLiveContract;

public class MoreLivePresenter extends BasePresenter<MoreLiveContract.View> implements MoreLiveContract.Presenter {

    @Override
    public void getRecentListData(int categoryId, int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi()
                        .getMoreRecentList(categoryId, page, token),
                s -> {
                    MoreLiveListBean data = JSON.parseObject(s, MoreLiveListBean.class);
                    mView.setRecentListData(data);
                }, throwable -> {

                });
    }

    @Override
    public void getFieryListData(int size, int page) {
        // Unlike getMoreFieryList1 in LiveHistoryPresenter, this fiery request takes no category,
        // only size and then page.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi()
                        .getMoreFieryList(size, page),
                s -> {
                    MoreLiveListBean data = JSON.parseObject(s, MoreLiveListBean.class);
                    mView.setFieryListData(data);
                }, throwable -> {

                });
    }

    @Override
    public void getRecommendListData(int categoryId, int page, int size) {
        // Page is passed before size here. Results reach the view through setFieryListData, the
        // same callback getFieryListData uses, so the view cannot tell which request a page came
        // from.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi()
                        .getMoreRecommendList(categoryId, page, size),
                s -> {
                    MoreLiveListBean data = JSON.parseObject(s, MoreLiveListBean.class);
                    mView.setFieryListData(data);
                }, throwable -> {

                });
    }

}

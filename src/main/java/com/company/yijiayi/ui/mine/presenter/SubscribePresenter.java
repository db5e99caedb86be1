/*
 * Fetches one page of the user's order list through the shared Retrofit client, parses it with
 * fastjson into a CollectListBean and gives it to the view. The page number and token are sent
 * unchanged, and any failure goes to onError.
 */
package com.company.yijiayi.ui.mine.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.mine.contract.SubscribeContract;

public class SubscribePresenter extends BasePresenter<SubscribeContract.View> implements SubscribeContract.Presenter {
    @Override
    public void getListData(int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .getUserOrder(page, token), response -> {
            CollectListBean dataBean = JSON.parseObject(response, CollectListBean.class);
            mView.setListData(dataBean);
        }, error -> {
            mView.onError(error);
        });
    }
}

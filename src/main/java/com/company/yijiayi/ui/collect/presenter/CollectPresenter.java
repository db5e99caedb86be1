/*
 * Loads the two data sets of the collection home screen: the category list and the banner ads.
 * Each reply is parsed by fastjson into a list and passed straight to the view, and failures go to
 * mView.onError. The two requests are independent, so each view callback fires on its own.
 */
package com.company.yijiayi.ui.collect.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.bean.CollectCateBean;
import com.company.yijiayi.ui.collect.contract.CollectContract;
import com.company.yijiayi.ui.live.bean.HomeAdBean;

import java.util.List;

public class CollectPresenter extends BasePresenter<CollectContract.View> implements CollectContract.Presenter {
    @Override
    public void getCollectCategory() {

        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getCollectCategory(),
                result -> {

                    // The reply is parsed as a JSON array and passed on unfiltered, so an empty
                    // array arrives as an empty list.
                    List<CollectCateBean> list = JSON.parseArray(result, CollectCateBean.class);

                    mView.setCategory(list);

                }, throwable -> mView.onError(throwable));

    }

    @Override
    public void getBanner() {


        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getCollectBanner(),
                result -> {

                    List<HomeAdBean> list = JSON.parseArray(result, HomeAdBean.class);

                    mView.setBannerData(list);

                }, throwable -> mView.onError(throwable));

    }
}

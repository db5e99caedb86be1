/*
 * Supplies the main live screen with its category tabs, banner ads and the user's booked sessions,
 * each from one request whose parsed reply goes to the attached view. Errors from all three are
 * forwarded to onError as the raw throwable.
 */
package com.company.yijiayi.ui.live.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.ui.live.bean.LiveCateBean;
import com.company.yijiayi.ui.live.contract.LiveContract;

import java.util.List;

public class LivePresenter extends BasePresenter<LiveContract.View> implements LiveContract.Presenter {

    @Override
    public void getLiveCategory() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getLiveCategory(),
                s -> {
                    // The reply is a JSON array, so parseArray yields a list of categories rather
                    // than a single bean.
                    List<LiveCateBean> data = JSON.parseArray(s, LiveCateBean.class);
                    mView.setCategory(data);
                },
                throwable -> mView.onError(throwable));
    }

    @Override
    public void getBanner() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getLiveBanner(),
                s -> {
                    List<HomeAdBean> data = JSON.parseArray(s, HomeAdBean.class);
                    mView.setBannerData(data);
                },
                throwable -> mView.onError(throwable));
    }

    @Override
    public void getBookLive(int page, String token) {
        // The booked-session page is parsed into FollowBean from the follow package, not into a
        // live-package bean.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getBookLive(page, token),
                s -> {
                    FollowBean data = JSON.parseObject(s, FollowBean.class);
                    mView.setDataList(data);
                },
                throwable -> mView.onError(throwable));
    }
}

/*
 * Serves a live-session detail screen. Each method sends one request through RetrofitClient with a
 * live or user id and the session token, then reports back to the attached view. Replies for
 * detail, sign, watch permission and entry are parsed into beans before they are delivered. The
 * booking and favourite toggles pass no data and only signal that the state changed. The methods
 * share no state beyond the view, so they can be called in any order, and the view decides whether
 * to book or cancel.
 */
package com.company.yijiayi.ui.live.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.EntryBean;
import com.company.yijiayi.ui.live.bean.LiveDetailBean;
import com.company.yijiayi.ui.live.bean.LiveWatchBean;
import com.company.yijiayi.ui.live.bean.SignBean;
import com.company.yijiayi.ui.live.contract.LiveDetailContract;
import com.company.yijiayi.utils.JsonUtil;

public class LiveDetailPresenter extends BasePresenter<LiveDetailContract.View> implements LiveDetailContract.Presenter {

    @Override
    public void getDetail(int liveId, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getLiveDetail(liveId, token),
                s -> {
                    // Unlike the other methods here, this one parses through JsonUtil rather than
                    // calling fastjson's JSON directly.
                    LiveDetailBean data = JsonUtil.getInstance().parseJsonStrToObj(s, LiveDetailBean.class);
                    mView.setDetailData(data);
                },
                throwable -> mView.onError(throwable));
    }

    @Override
    public void orderLive(int liveId, String token) {
        // The response body is not read. Any success leads to setOrderStatus, which
        // CancelOrderLive also calls, so the view has to track which way the booking changed.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().orderLive(liveId, token),
                s -> mView.setOrderStatus(),
                throwable -> mView.onError(throwable));
    }

    @Override
    public void CancelOrderLive(int liveId, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().cancelOrderLive(liveId, token),
                s -> mView.setOrderStatus(),
                throwable -> mView.onError(throwable));
    }

    @Override
    public void favLive(int liveId, String token) {
        // As with booking, favLive and CancelFavLive both end in setFavStatus without reading the
        // reply.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().favLive(liveId, token),
                s -> mView.setFavStatus(),
                throwable -> mView.onError(throwable));
    }

    @Override
    public void CancelFavLive(int liveId, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().cancelFavLive(liveId, token),
                s -> mView.setFavStatus(),
                throwable -> mView.onError(throwable));
    }

    @Override
    public void getRongToken(int userId, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getRongToken(userId, token),
                s -> {
                    SignBean data = JSON.parseObject(s, SignBean.class);
                    mView.setSignBean(data);
                }, throwable -> {

                });
    }

    @Override
    public void getLiveChmod(int liveId, int watchType, String watchPassword, String token) {
        // On failure the view gets a fixed message string instead of the throwable, which relies
        // on an onError overload that takes text.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getWatchChmod(liveId, watchType, watchPassword, token),
                s -> {
                    LiveWatchBean data = JSON.parseObject(s, LiveWatchBean.class);
                    mView.setLiveChmod(data);
                }, throwable -> mView.onError("服务器出了点问题，请稍后重试"));
    }

    @Override
    public void liveEntry(int liveId, String token) {
        // A failed entry request calls no view method.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().liveEntry(liveId, token),
                s -> {
                    EntryBean data = JSON.parseObject(s, EntryBean.class);
                    mView.setEntryBean(data);
                }, throwable -> { });
    }
}

/*
 * Issues one network request per presenter method through the shared RetrofitClient API and routes
 * the outcome to the attached view. The three list calls parse the response string with fastjson
 * into FollowBean and pass it to setDataList, the cancel call invokes setFavStatus, and every
 * failure goes to onError.
 */
package com.company.yijiayi.ui.follow.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.follow.contract.FollowContract;

public class FollowPresenter extends BasePresenter<FollowContract.View> implements FollowContract.Presenter {
    @Override
    public void CancelFavLive(int live_id, String token) {
        // The response body is ignored; success only triggers setFavStatus, so the view must
        // update its own state.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().cancelFavLive(live_id,token),response -> {
            mView.setFavStatus();
        },error -> mView.onError(error));
    }

    @Override
    public void getFavLive(int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getFavLive(page,token),response -> {
            // All three list endpoints share one bean shape and one callback, so the view receives
            // no indication of which request a result answers.
            FollowBean datas = JSON.parseObject(response,FollowBean.class);
            mView.setDataList(datas);
        },error -> mView.onError(error));
    }

    @Override
    public void getBookLive(int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getBookLive(page,token),response -> {
            FollowBean datas = JSON.parseObject(response,FollowBean.class);
            mView.setDataList(datas);
        },error -> mView.onError(error));
    }

    @Override
    public void getSubCollect(int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getSubCollect(page,token),response -> {
            FollowBean datas = JSON.parseObject(response,FollowBean.class);
            mView.setDataList(datas);
        },error -> mView.onError(error));
    }
}

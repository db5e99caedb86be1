/*
 * Fetches the user's paged foot list and clears it, both through the shared Retrofit client, and
 * reports the results to the attached view. The list reply is parsed with fastjson into a
 * FollowBean. The delete reply body is ignored, and success is signalled only by calling
 * setDeletaStatus. Both requests pass failures to onError.
 */
package com.company.yijiayi.ui.mine.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.mine.contract.FootContract;

public class FootPresenter extends BasePresenter<FootContract.View> implements FootContract.Presenter{
    @Override
    public void getListData(int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .getUserFoot(page, token), response -> {
            FollowBean dataBean = JSON.parseObject(response, FollowBean.class);
            mView.setListData(dataBean);
        }, error -> {
            mView.onError(error);
        });
    }

    @Override
    public void deleteFoot(String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .deleteUserFoot(token), response -> {
            mView.setDeletaStatus();
        }, error -> {
            mView.onError(error);
        });
    }
}

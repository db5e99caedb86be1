/*
 * Requests an upload token and submits a worker identity form through the shared Retrofit client.
 * The token reply is parsed with fastjson into an aliyunToken for the view.
 */
package com.company.yijiayi.ui.mine.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.mine.bean.aliyunToken;
import com.company.yijiayi.ui.mine.contract.InfoContract;

public class InfoPresenter extends BasePresenter<InfoContract.View> implements InfoContract.Presenter{
    @Override
    public void getUploadToken() {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .getUploadToken(), response -> {
            aliyunToken dataBean = JSON.parseObject(response, aliyunToken.class);
            mView.setUploadToken(dataBean);
        }, error -> {
            mView.onError(error);
        });
    }

    @Override
    public void workerIdentity(int type, String name, String hospital, String department, String email, String phone, String title, String certificate, String token) {
        // All nine values are forwarded unchanged and in order, and the reply body is ignored.
        // Success always reports setIdentityStatus(true), and a failure shows only through
        // onError, because this method never sends false.
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .workerIdentity(type, name, hospital, department, email, phone, title, certificate, token), response -> {
            mView.setIdentityStatus(true);
        }, error -> {
            mView.onError(error);
        });
    }
}

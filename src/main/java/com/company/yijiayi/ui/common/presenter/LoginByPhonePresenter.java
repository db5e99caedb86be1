/*
 * Runs the code request and the code login through RetrofitClient, parsing each success reply into
 * its bean for the attached view.
 */
package com.company.yijiayi.ui.common.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.bean.CodeBean;
import com.company.yijiayi.ui.common.bean.LoginBean;
import com.company.yijiayi.ui.common.contract.LoginByPhoneContract;

public class LoginByPhonePresenter extends BasePresenter<LoginByPhoneContract.View> implements LoginByPhoneContract.Presenter {


    @Override
    public void getCode(String mobile, int type) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getCode(mobile,type), data -> {
            // A failed code request only calls onError and does not call hideLoading.
            CodeBean bean= JSON.parseObject(data,CodeBean.class);
           mView.setCode(bean);
        },message->mView.onError(message));
    }

    @Override
    public void codeLogin(int type, String mobile, String code) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().codeLogin(type,mobile,code), data -> {
            LoginBean bean =JSON.parseObject(data, LoginBean.class);
            // On failure the view's loading state is hidden first and then the message goes to
            // onError, while a success calls no hideLoading here.
            mView.setLoginResult(bean);
        },message->{mView.hideLoading();mView.onError(message);});
    }
}

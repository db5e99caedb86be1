/*
 * Sends a password login through RetrofitClient and hands the parsed LoginBean to the attached
 * view.
 */
package com.company.yijiayi.ui.common.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.bean.LoginBean;
import com.company.yijiayi.ui.common.contract.LoginByPwdContract;
import com.company.yijiayi.utils.ToastUtils;

/**
 * 类介绍：登陆实现类
 */
public class LoginByPwdPresenter extends BasePresenter<LoginByPwdContract.View> implements LoginByPwdContract.Presenter {

    @Override
    public void pwdLogin(int type, String mobile, String password) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().pwdLogin(type,mobile,password), data -> {
            // A failure hides the view's loading state and shows the message as a toast instead of
            // calling onError, so the view gets no error callback.
            LoginBean bean =JSON.parseObject(data, LoginBean.class);
            mView.setLoginResult(bean);
        },message->{mView.hideLoading();ToastUtils.show(message);});
    }
}

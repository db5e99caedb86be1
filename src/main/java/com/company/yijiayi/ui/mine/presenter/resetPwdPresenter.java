/*
 * Submits a password change through the shared Retrofit client, sending the phone, old password,
 * new password and its confirmation. The reply is parsed with fastjson into a ResetPwdBean and
 * handed to isModify, so the view reads the outcome from that bean. Failed requests go to onError.
 */
package com.company.yijiayi.ui.mine.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.mine.bean.ResetPwdBean;
import com.company.yijiayi.ui.mine.contract.resetPwdContract;

public class resetPwdPresenter extends BasePresenter<resetPwdContract.View> implements resetPwdContract.Presenter {
    @Override
    public void modifyPassword(String phone, String oldPassword, String newPassword, String confirmPassword, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .modifyPwd(phone, oldPassword, newPassword, confirmPassword, token), response -> {
            ResetPwdBean dataBean = JSON.parseObject(response, ResetPwdBean.class);
            mView.isModify(dataBean);
        }, error -> {
            mView.onError(error);
        });
    }
}

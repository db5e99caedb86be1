/*
 * Sends the code request and the password-reset request through RetrofitClient and passes the
 * results to the attached view.
 */
package com.company.yijiayi.ui.common.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.bean.CodeBean;
import com.company.yijiayi.ui.common.contract.ForgetPwdContract;
import com.company.yijiayi.utils.ToastUtils;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {
    @Override
    public void getCode(String mobile, int type) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getCode(mobile,type), data -> {
            // The success data is parsed into a CodeBean before the view sees it, and a failure
            // goes to the view's onError.
            CodeBean bean= JSON.parseObject(data,CodeBean.class);
            mView.setCode(bean);
        },message->mView.onError(message));
    }

    @Override
    public void resetPwd(String mobile, String code, String newpwd, String confirm) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().resetPwd(mobile,code,newpwd,confirm), data -> {

            // Success is reported as true without reading the reply, and a failure only shows a
            // toast, never calling resetResult or onError.
            mView.resetResult(true);
        },message->ToastUtils.show(message));
    }
}

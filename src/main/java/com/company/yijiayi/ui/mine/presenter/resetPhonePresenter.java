/*
 * Changes the user's phone number in two steps through the shared Retrofit client. getCode asks
 * for a verification code for the new number, and resetPhone then submits that number with the
 * code. The code reply is parsed into a CodeBean for the view. The change reply body is ignored,
 * and success is reported as resetPhoneStatus(true). Failures of either step go to onError.
 */
package com.company.yijiayi.ui.mine.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.bean.CodeBean;
import com.company.yijiayi.ui.mine.contract.resetPhoneContract;

public class resetPhonePresenter extends BasePresenter<resetPhoneContract.View> implements resetPhoneContract.Presenter {
    @Override
    public void resetPhone(String newPhone, String newCode, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .changePhone(newPhone, newCode, token), response -> {
            mView.resetPhoneStatus(true);
        }, error -> {
            mView.onError(error);
        });
    }

    @Override
    public void getCode(String newPhone, int type) {
        RetrofitClient.postObservable(RetrofitClient.getInstance()
                .getApi()
                .getCode(newPhone, type), response -> {
            CodeBean dataBean = JSON.parseObject(response, CodeBean.class);
            mView.setCode(dataBean);
        }, error -> {
            mView.onError(error);
        });
    }
}

/*
 * Fetches one doctor's profile by id, parses the reply string with fastjson into a DoctorInfoBean
 * and passes it to the attached view through setDoctorData.
 */
package com.company.yijiayi.ui.live.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.DoctorInfoBean;
import com.company.yijiayi.ui.live.contract.IntroContract;

public class IntroPresenter extends BasePresenter<IntroContract.View> implements IntroContract.Presenter {

    @Override
    public void getDoctorInfo(int doctorId) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getDoctorInfo(doctorId), s -> {
            DoctorInfoBean data = JSON.parseObject(s, DoctorInfoBean.class);
            // A failed request calls no view method, so the view gets no signal that the profile
            // did not load.
            mView.setDoctorData(data);
        }, throwable -> { });
    }

}

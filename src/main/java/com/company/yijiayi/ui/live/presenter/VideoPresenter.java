/*
 * Loads one page of a doctor's videos by doctor id and page number, parses the reply into a
 * DoctorVideoBean and passes it to the view's setVideoData.
 */
package com.company.yijiayi.ui.live.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.DoctorVideoBean;
import com.company.yijiayi.ui.live.contract.VideoContract;

public class VideoPresenter extends BasePresenter<VideoContract.View> implements VideoContract.Presenter {

    @Override
    public void getVideoData(int doctorId, int page) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getDoctorVideo(doctorId, page),
                s -> {
                    DoctorVideoBean data = JSON.parseObject(s, DoctorVideoBean.class);
                    // A failed page request reaches no view method, so the view gets no error
                    // signal.
                    mView.setVideoData(data);
                }, throwable -> { });
    }

}

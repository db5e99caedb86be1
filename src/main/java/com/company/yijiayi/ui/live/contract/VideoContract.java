/*
 * Declares a paged request for an int id and a view callback taking a DoctorVideoBean.
 */
package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.live.bean.DoctorVideoBean;

public interface VideoContract {
    interface View extends BaseView{
        void setVideoData(DoctorVideoBean videoBean);
    }

    interface Presenter{
        void getVideoData(int id, int page);
    }
}

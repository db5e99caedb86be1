/*
 * Declares a view callback taking a DoctorInfoBean and a presenter request keyed by one int id.
 */
package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.live.bean.DoctorInfoBean;

public interface IntroContract {
    interface View extends BaseView {
        void setDoctorData(DoctorInfoBean userBean);
    }

    interface Presenter{
        void getDoctorInfo(int id);
    }
}

package com.company.yijiayi.ui.mine.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.common.bean.CodeBean;

/**
 * Phone change, with a verification code fetched first.
 */
public interface resetPhoneContract {
    interface View extends BaseView {
        void resetPhoneStatus(boolean isResetPhone);
        /**
         * Delivers the CodeBean answered by getCode.
         */
        void setCode(CodeBean text);
    }

    interface Presenter {
        /**
         * Parameter order is user_id, code, then phone_num. getCode instead takes the phone first.
         */
        void resetPhone(String user_id,String code,String phone_num);
        void getCode(String phone, int type);
    }
}

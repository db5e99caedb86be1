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
        void setCode(CodeBean bean);
    }

    interface Presenter {
        /**
         * Parameter order is phone, code, then token. getCode also takes the phone first.
         */
        void resetPhone(String phone,String code,String token);
        void getCode(String phone, int type);
    }
}

/*
 * Declares the phone-login flow: the presenter sends a code request and a code login, and the view
 * receives the parsed CodeBean or LoginBean from each.
 */
package com.company.yijiayi.ui.common.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.common.bean.CodeBean;
import com.company.yijiayi.ui.common.bean.LoginBean;

public interface LoginByPhoneContract {
    interface Presenter {
        /**
         * 获取验证码
         */
        void getCode(String mobile, int type);

        /**
         * 验证码登录
         */
        void codeLogin(int type, String mobile, String code);
    }
    interface View extends BaseView {
        void setCode(CodeBean bean);

        void setLoginResult(LoginBean bean);

    }
}

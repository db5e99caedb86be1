/*
 * Declares password login: one presenter call with type, mobile and password, answered by a single
 * view callback that carries the parsed LoginBean.
 */
package com.company.yijiayi.ui.common.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.common.bean.LoginBean;

/**
 * 类介绍：登陆界面的接口
 */
public interface LoginByPwdContract {
    interface Presenter{
        /**
         * 介绍：登录
         * @param type
         * @param mobile
         * @param password
         */
         void pwdLogin(int type,String mobile,String password);

    }
    interface View extends BaseView {

        void setLoginResult(LoginBean bean);
    }
}

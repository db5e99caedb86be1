/*
 * Pairs a presenter that requests a verification code and resets a password with a view that
 * receives the parsed code and the reset outcome.
 */
package com.company.yijiayi.ui.common.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.common.bean.CodeBean;

public interface ForgetPwdContract {
    interface Presenter{
        //获取验证码
        void getCode(String mobile,int type);
        //重置密码
        void resetPwd(String mobile,String code,String newpwd,String confirm);

    }
    interface View extends BaseView {
        void setCode(CodeBean bean);

        void resetResult(boolean success);
    }
}

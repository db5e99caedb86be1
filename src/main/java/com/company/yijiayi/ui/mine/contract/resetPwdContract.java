/*
 * Sends a password change with the phone, old password, new password and its confirmation, and the
 * result returns through isModify.
 */
package com.company.yijiayi.ui.mine.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.mine.bean.ResetPwdBean;

public interface resetPwdContract {
    interface View extends BaseView {
        void isModify(ResetPwdBean resetPwdBean);
    }

    interface Presenter {
        void modifyPassword(String phone, String old_password, String password, String password_confirmation, String token);
    }
}

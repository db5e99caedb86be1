/*
 * Submits an identity request with its profile fields and token, reporting success as a boolean,
 * and fetches upload credentials that come back as an aliyunToken.
 */
package com.company.yijiayi.ui.mine.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.mine.bean.aliyunToken;

public interface InfoContract {
    interface View extends BaseView {
        void setIdentityStatus(boolean isIdentity);
        void setUploadToken(aliyunToken aliyunTokens);
    }

    interface Presenter {
        void workerIdentity(int type,String name,String hospital,String department,String email,String phone,String title,String certificate,String token);
        void getUploadToken();
    }
}

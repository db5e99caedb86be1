/*
 * Loads and edits user data, loads address choices and fetches upload credentials. getUserData,
 * getAddressData and getUploadToken each answer through a matching View setter.
 */
package com.company.yijiayi.ui.mine.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.common.bean.AddressBean;
import com.company.yijiayi.ui.mine.bean.UserDataBean;
import com.company.yijiayi.ui.mine.bean.aliyunToken;

import java.util.List;
import java.util.Map;

public interface UserInfoContract {
    interface View extends BaseView {
        void setUserData(UserDataBean userData);
        void setAddressData(List<AddressBean> addressBeans);
        void setUploadToken(aliyunToken aliyunTokens);

    }

    interface Presenter {
        void getUserData(String token);
        /**
         * modifyInfoData takes Integer values and modifyUserData takes String values, each in a
         * String-keyed map.
         */
        void modifyInfoData(Map<String,Integer> map, String token);
        void modifyUserData(Map<String, String> map, String token);
        void getAddressData();
        void getUploadToken();
        void setAliyunPicSave(String path, String token);

    }
}

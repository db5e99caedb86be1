package com.company.yijiayi.ui.common.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.common.bean.AddressBean;
import com.company.yijiayi.ui.mine.bean.aliyunToken;

import java.util.List;

/**
 * 类介绍：完善资料接口
 */
public interface UserInfoContract {
    /**
     * setAliyunPicSave has no success callback in the view. Only its failures reach onError.
     */
    interface Presenter {
        /**
         * 介绍：获取阿里云上传凭证
         *
         */
         void getUploadToken();

        /**
         * 介绍：保存阿里云图片数据
         *
         * @param file_path
         * @param token
         */
         void setAliyunPicSave(String file_path, String token);

        /**
         * 介绍：完善资料
         *
         * @param head_img
         * @param nickname
         * @param sex
         * @param birthday
         * @param province_id
         * @param city_id
         * @param quarter_id
         * @param password
         * @param confirm_password
         * @param token
         */
         void userInfoSave(String head_img, String nickname, int sex, String birthday, int province_id, int city_id, int quarter_id, String password, String confirm_password, String token);
        /**
         * 介绍：获取地址数据
         */
        void getAddressData();
    }

    interface View extends BaseView {

        void setUploadToken(aliyunToken uploadToken);


        /**
         * UserInfoPresenter only ever passes true. A failed save goes to onError instead.
         */
        void isInfoSave(boolean b);

        /**
         * The list is the fastjson parseArray result of the response, passed on unchanged.
         */
        void setAddressData(List<AddressBean> data);
    }
}

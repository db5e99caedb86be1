/*
 * Pairs a view and a presenter for three separate loads: user info, banner ads and item counts.
 * Each result returns through its matching View setter.
 */
package com.company.yijiayi.ui.mine.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.ui.mine.bean.FavCountBean;
import com.company.yijiayi.ui.mine.bean.UserInfoBean;

import java.util.List;

public interface MineContract {
    interface View extends BaseView {
        void setUserInfo(UserInfoBean userInfoBean);
        void setBanner(List<HomeAdBean> banners);
        /**
         * Receives the FavCountBean counters requested by getFavCount.
         */
        void setFavCount(FavCountBean favCountBean);
    }

    interface Presenter {
        /**
         * getUserInfo and getFavCount take the same token. getBanner needs no user.
         */
        void getUserInfo(String token);
        void getBanner();
        void getFavCount(String token);
    }
}

package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.ui.live.bean.LiveCateBean;

import java.util.List;

/**
 * The presenter's three requests map onto the view's three setters. Only the booked-live request
 * needs a token.
 */
public interface LiveContract {
    interface View extends BaseView{
        void setDataList(FollowBean foolowBean);
        void setCategory(List<LiveCateBean> cateBeans);
        void setBannerData(List<HomeAdBean> homeAds);
    }
    interface Presenter{
        void getLiveCategory();
        void getBanner();
        /**
         * Takes both a page and a token. The view's only list callback, setDataList, receives a
         * FollowBean.
         */
        void getBookLive(int page, String token);
    }
}

/*
 * Article detail contract. The presenter loads the article and a hot list, likes and cancels
 * likes, and reports a watch. The view gets the article, the list, and a notice with no arguments
 * after a like change.
 */
package com.company.yijiayi.ui.home.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.home.bean.newsDetailBean;

/**
 * 资讯详情
 */
public interface newsDetailContract {

    interface View extends BaseView {
        void setDetailData(newsDetailBean bean);

        void setHomeHotData(HomeHotBean bean);

        /**
         * Called after a like or cancel-like succeeds.
         */
        void setFavStatus();
    }

    interface Presenter {
        void getDetail(int id, String token);

        void getHomeHot(String articleId, int size, int page, String token);

        void newsLike(int id, String token);

        void newsCancelLike(int id, String token);

        /**
         * No view callback in this contract answers this call.
         */
        void newsWatchCount(int id, String token);
    }
}

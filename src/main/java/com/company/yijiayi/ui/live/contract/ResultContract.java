/*
 * Declares three paged keyword searches and one view callback per result type: SearchListBean,
 * CollectListBean and HomeHotBean.
 */
package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.live.bean.SearchListBean;

public interface ResultContract {
    interface View extends BaseView{
        void setLiveSearch(SearchListBean listBean);
        void setCollectSearch(CollectListBean collectBean);
        void setNewSearch(HomeHotBean homeHotBean);
    }
    interface Presenter{
        void getLiveSearch(String keyword, int page, String token);
        /**
         * getCollectSearch is the one search here that takes no token.
         */
        void getCollectSearch(String keyword, int page);
        void getNewSearch(String keyword, int page, String token);
    }
}

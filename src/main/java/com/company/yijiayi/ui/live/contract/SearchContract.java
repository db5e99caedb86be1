/*
 * Declares six paged keyword searches and six view callbacks; every request takes keyword then
 * page, and all but getSearchList add a token.
 */
package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.live.bean.SearchListBean;

public interface SearchContract {
    interface View extends BaseView{
        void setListData(CollectListBean listBean);
        void setHomeNewSearch(HomeHotBean homeHotListBean);
        void setHomeLiveSearch(SearchListBean listBean);
        /**
         * Three callbacks take FollowBean, so the type alone does not tell setSubCollectSearch,
         * setBookLiveSearch and setFavLiveSearch results apart; only the method called separates
         * them.
         */
        void setSubCollectSearch(FollowBean followBean);
        void setBookLiveSearch(FollowBean followBean);
        void setFavLiveSearch(FollowBean followBean);

    }
    interface Presenter{
        void getSearchList(String keyword, int page);
        void getHomeNewSearch(String keyword, int page,String token);
        void getHomeLiveSearch(String keyword, int page, String token);
        void getSubCollectSearch(String keyword, int page, String token);
        void getBookLiveSearch(String keyword, int page, String token);
        void getFavLiveSearch(String keyword, int page, String token);
    }
}

/*
 * Declares three requests and three view callbacks; recent entries arrive as the paged
 * MoreLiveListBean, while the main list uses LiveListBean.
 */
package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.live.bean.LiveListBean;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.bean.RecommBean;

public interface LiveHotContract {
    interface View extends BaseView{
        void setLiveListData(LiveListBean listBean);
        void setRecommend(RecommBean recommend);
        void setRecentListData(MoreLiveListBean recentListBean);
    }
    interface Presenter{
        /**
         * Takes a category id but no page or page size, unlike getRecentListData.
         */
        void getLiveListData(int categoryId, String token);
        void getRecentListData(int categoryId, int page, String token);
        /**
         * getRecommend alone takes no category or token, and it puts size before page.
         */
        void getRecommend(int size, int page);

    }
}

package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;

public interface MoreLiveContract {
    interface View extends BaseView{
        /**
         * Each request has its own view callback except getRecommendListData, whose results arrive
         * through setFieryListData. All three share one type.
         */
        void setRecommendListData(MoreLiveListBean listBean);
        void setRecentListData(MoreLiveListBean listBean);
        void setFieryListData(MoreLiveListBean listBean);

    }
    interface Presenter{
        void getRecommendListData(int categoryId, int page, int size);
        void getRecentListData(int categoryId, int page,String token);
        /**
         * Takes no categoryId, unlike the request of the same name in LiveHistoryContract.
         */
        void getFieryListData(int size, int page);
    }
}

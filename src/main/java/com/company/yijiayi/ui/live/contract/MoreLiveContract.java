package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;

public interface MoreLiveContract {
    interface View extends BaseView{
        /**
         * Each request has its own view callback, so results can be routed by method even though
         * all three share one type.
         */
        void setRecommendListData(MoreLiveListBean listBean);
        void setRecentListData(MoreLiveListBean listBean);
        void setFieryListData(MoreLiveListBean listBean);

    }
    interface Presenter{
        void getRecommendListData(int page, int pageSize, int recommend);
        void getRecentListData(int page, int pageSize,String token);
        /**
         * Takes no classId, unlike the request of the same name in LiveHistoryContract.
         */
        void getFieryListData(int page, int pageSize);
    }
}

package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;

/**
 * Both requests report through the single setLiveListData. The view cannot tell from the callback
 * which request produced a page.
 */
public interface LiveHistoryContract {
    interface View extends BaseView{
        void setLiveListData(MoreLiveListBean listBean);
    }
    interface Presenter{
        void getRecommendListData(int page, int pageSize, int recommend);
        /**
         * Filters by classId where the other request filters by recommend. The page and pageSize
         * arguments come first in both.
         */
        void getFieryListData(int page, int pageSize, int classId);
    }
}

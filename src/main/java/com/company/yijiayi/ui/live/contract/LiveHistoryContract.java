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
        void getRecommendListData(int categoryId, int page, int size);
        /**
         * Both requests filter by categoryId, which comes first. Here size comes before page, the
         * reverse of getRecommendListData.
         */
        void getFieryListData(int categoryId, int size, int page);
    }
}

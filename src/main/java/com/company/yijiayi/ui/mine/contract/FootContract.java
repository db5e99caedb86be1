package com.company.yijiayi.ui.mine.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.follow.bean.FollowBean;

/**
 * The Presenter starts each request, and the View receives the list result or the delete result.
 */
public interface FootContract {
    interface View extends BaseView {
        void setListData(FollowBean liveListBean);
        /**
         * Has no argument, so the View learns only that the delete finished.
         */
        void setDeletaStatus();

    }

    interface Presenter {
        void getListData(int page,String token);
        void deleteFoot(String token);
    }
}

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
         * Has no argument, so the View learns only that a delete finished, not which id was
         * deleted.
         */
        void setDeletaStatus();

    }

    interface Presenter {
        void getListData(int type,String user_id);
        void deleteFoot(String id);
    }
}

package com.company.yijiayi.ui.mine.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.collect.bean.CollectListBean;

/**
 * Loads a collect list for a user. page is passed through unchanged.
 */
public interface SubscribeContract {
    interface View extends BaseView {
        void setListData(CollectListBean liveListBean);
    }

    interface Presenter {
        void getListData(int page,String token);
    }
}

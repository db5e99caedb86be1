/*
 * Links the collection detail screen to its presenter: getDetailData answers with setDetailData,
 * the two favourite calls answer with setFavStatus, and the two subscribe calls answer with
 * setOrderStatus.
 */
package com.company.yijiayi.ui.collect.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.collect.bean.DetailBean;

public interface CollectDetailContract {

    interface View extends BaseView {
        void setDetailData(DetailBean bean);

        void setFavStatus();

        void setOrderStatus();

    }

    interface Presenter {
        void getDetailData(int id, String token);

        void favCollect(int id, String token);

        void cancelFavCollect(int id, String token);

        void orderCollect(int id, String token);

        void CancelorderCollect(int id, String token);
    }
}

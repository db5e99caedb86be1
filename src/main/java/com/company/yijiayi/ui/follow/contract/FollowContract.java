/*
 * Declares the view callbacks and presenter requests for the follow list: each list request
 * answers through setDataList, a cancel through setFavStatus.
 */
package com.company.yijiayi.ui.follow.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.follow.bean.FollowBean;

public interface FollowContract {
    interface View extends BaseView{
        void setDataList(FollowBean datas);
        void  setFavStatus();
    }

    interface Presenter{
        void CancelFavLive(int live_id,String token);
        void getFavLive(int page,String token);
        void getBookLive(int page,String token);
        void getSubCollect(int page,String token);
    }
}

/*
 * Declares six view callbacks and eight presenter requests for one live item; every request takes
 * an int live id first and a String token last.
 */
package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.live.bean.EntryBean;
import com.company.yijiayi.ui.live.bean.LiveDetailBean;
import com.company.yijiayi.ui.live.bean.LiveWatchBean;
import com.company.yijiayi.ui.live.bean.SignBean;

public interface LiveDetailContract {
    interface View extends BaseView {
        void setDetailData(LiveDetailBean listBean);
        void setSignBean(SignBean signBean);
        /**
         * setOrderStatus and setFavStatus take no arguments, so they carry no data. On the
         * presenter side, orderLive and CancelOrderLive, and favLive and CancelFavLive, come in
         * pairs.
         */
        void setOrderStatus();
        void setFavStatus();
        void setLiveChmod(LiveWatchBean liveWatchBean);
        void setEntryBean(EntryBean entryBean);

    }

    interface Presenter {
        void getDetail(int id, String token);
        void getRongToken(int id, String token);
        void orderLive(int id, String token);
        void CancelOrderLive(int id, String token);
        void favLive(int id, String token);
        void CancelFavLive(int id, String token);
        void getLiveChmod(int live_id,int watch_type, String watch_password, String token);
        void liveEntry(int live_id, String token);
    }
}

/*
 * Home screen contract. The presenter fetches the banner, recommended articles, hot articles, a
 * fiery live list and a category live list, and the view gets each through its own setter.
 * getFieryListData and getLiveListData both answer with MoreLiveListBean, but into separate
 * setters.
 */
package com.company.yijiayi.ui.home.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.home.bean.HomeNewsBean;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;

import java.util.List;

/**
 * 首页
 */
public interface HomeContract {

    interface View extends BaseView {
        void setBannerData(List<HomeAdBean> list);

        void setHomeNewsData(HomeNewsBean bean);

        void setHomeHotData(HomeHotBean bean);

        void setFieryListData(MoreLiveListBean bean);

        void setLiveListData(MoreLiveListBean bean);
    }

    interface Presenter {
        /**
         * categoryId is a String here, although LiveCateBean carries an int id.
         */
        void getLiveListData(String categoryId, int page, String token);

        void getBanner();

        void getHomeNews();

        /**
         * articleId is a String, although the article beans hold int ids.
         */
        void getHomeHot(String articleId, int size, int page, String token);

        void getFieryListData(int size, int page);
    }
}

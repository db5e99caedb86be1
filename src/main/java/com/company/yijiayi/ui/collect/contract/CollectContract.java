/*
 * Pairs the collection home screen's view callbacks with its presenter requests:
 * getCollectCategory answers through setCategory and getBanner through setBannerData.
 */
package com.company.yijiayi.ui.collect.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.collect.bean.CollectCateBean;
import com.company.yijiayi.ui.live.bean.HomeAdBean;

import java.util.List;

/**
 * 首页合辑
 */
public interface CollectContract {

    interface View extends BaseView {
        void setCategory(List<CollectCateBean> result);

        void setBannerData(List<HomeAdBean> result);
    }

    interface Presenter {

        void getCollectCategory();

        void getBanner();
    }
}

/*
 * Contract for a paged collection list: getListData takes a page, a category id and a token, and
 * the presenter answers with one CollectListBean through setListData.
 */
package com.company.yijiayi.ui.collect.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.collect.bean.CollectListBean;

/**
 * 首页推荐合辑
 */
public interface RecommContract {

    interface View extends BaseView {
        void setListData(CollectListBean result);
    }

    interface Presenter {
        void getListData(int page, int categoryId, String token);
    }
}

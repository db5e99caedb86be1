/*
 * Contract for a collection's list tab: the presenter's getListData(id) hands the parsed items
 * back through setListData.
 */
package com.company.yijiayi.ui.collect.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.collect.bean.ListBean;

import java.util.List;

public interface ListContract {
    interface View extends BaseView {
        void setListData(List<ListBean> result);
    }

    interface Presenter {
        void getListData(int id);
    }
}

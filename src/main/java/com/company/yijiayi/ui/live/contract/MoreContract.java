/*
 * Declares one category request and a view callback taking a LiveCateBean list, a pair
 * LiveContract also has.
 */
package com.company.yijiayi.ui.live.contract;

import com.company.yijiayi.base.BaseView;
import com.company.yijiayi.ui.live.bean.LiveCateBean;

import java.util.List;

public interface MoreContract {
    interface View extends BaseView{
        void setCategory(List<LiveCateBean> cateBeans);
    }
    interface Presenter{
        void getLiveCategory();
    }
}

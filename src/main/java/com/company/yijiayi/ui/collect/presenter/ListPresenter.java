/*
 * Fetches the items of one collection by id and passes the fastjson-parsed list to the view's
 * setListData.
 */
package com.company.yijiayi.ui.collect.presenter;

import com.alibaba.fastjson.JSONArray;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.bean.ListBean;
import com.company.yijiayi.ui.collect.contract.ListContract;

import java.util.List;

public class ListPresenter extends BasePresenter<ListContract.View> implements ListContract.Presenter {
    @Override
    public void getListData(int id) {

        // The error handler is empty, so on failure setListData is never called and the view keeps
        // whatever it already shows.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getList(id),
                result -> {

                    List<ListBean> list = JSONArray.parseArray(result, ListBean.class);

                    mView.setListData(list);

                }, throwable -> {

                });

    }
}

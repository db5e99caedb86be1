/*
 * Requests one page of collections for a category and a user token, parses the reply into a single
 * CollectListBean, and passes it to the view. Errors go to mView.onError.
 */
package com.company.yijiayi.ui.collect.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.collect.contract.RecommContract;

public class RecommPresenter extends BasePresenter<RecommContract.View> implements RecommContract.Presenter {
    @Override
    public void getListData(int page, int categoryId, String token) {

        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getCollectList(page,categoryId,token),
                result -> {
                    // The reply is parsed as one object rather than an array, unlike the list
                    // presenter.
                    CollectListBean bean = JSON.parseObject(result, CollectListBean.class);
                    mView.setListData(bean);

                }, throwable -> mView.onError(throwable));
    }
}

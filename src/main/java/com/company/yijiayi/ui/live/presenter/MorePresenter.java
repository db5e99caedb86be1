/*
 * Requests the live category list, parses the JSON array into LiveCateBean items and passes it to
 * the view's setCategory. A failure goes to onError with the throwable. LivePresenter makes the
 * same request.
 */
package com.company.yijiayi.ui.live.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.LiveCateBean;
import com.company.yijiayi.ui.live.contract.MoreContract;

import java.util.List;

public class MorePresenter extends BasePresenter<MoreContract.View> implements MoreContract.Presenter {

    @Override
    public void getLiveCategory() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getLiveCategory(),
                s -> {
                    List<LiveCateBean> data = JSON.parseArray(s, LiveCateBean.class);
                    mView.setCategory(data);
                },
                throwable -> mView.onError(throwable));
    }
}

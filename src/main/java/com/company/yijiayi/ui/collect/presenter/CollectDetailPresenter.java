/*
 * Issues the network requests behind the collection detail screen and routes each reply back to
 * the attached view. Every method passes a Retrofit call to RetrofitClient.postObservable with a
 * success lambda and an error lambda that forwards the throwable to mView.onError. Only the detail
 * request parses its response, into a DetailBean. The favourite and subscribe requests ignore the
 * body and only signal the view, which then re-fetches the detail so the screen shows the server's
 * state.
 */
package com.company.yijiayi.ui.collect.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.bean.DetailBean;
import com.company.yijiayi.ui.collect.contract.CollectDetailContract;

public class CollectDetailPresenter extends BasePresenter<CollectDetailContract.View> implements CollectDetailContract.Presenter {

    @Override
    public void getDetailData(int id, String token) {

        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getCollectDetail(id,token),
                result -> {

                    // If the response parses to null, setDetailData receives null, and the view
                    // skips a null bean.
                    DetailBean bean = JSON.parseObject(result, DetailBean.class);

                    mView.setDetailData(bean);

                }, throwable -> mView.onError(throwable));
    }

    @Override
    public void favCollect(int id, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().favCollect(id,token),
                result -> {

                    mView.setFavStatus();

                }, throwable -> mView.onError(throwable));
    }

    @Override
    public void cancelFavCollect(int id, String token) {

        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().cancelFavCollect(id,token),
                result -> {

                    // Cancel uses the same setFavStatus callback as favCollect, so the view cannot
                    // tell which action finished and relies on the refreshed detail.
                    mView.setFavStatus();

                }, throwable -> mView.onError(throwable));

    }

    @Override
    public void orderCollect(int id, String token) {

        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().orderCollect(id,token),
                result -> {

                    mView.setOrderStatus();

                }, throwable -> mView.onError(throwable));
    }

    @Override
    public void CancelorderCollect(int id, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().cancelOrderCollect(id,token),
                result -> {

                    mView.setOrderStatus();

                }, throwable -> mView.onError(throwable));
    }
}

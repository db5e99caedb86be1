/*
 * Serves the news detail screen with the same request, parse and deliver pattern. It covers the
 * article itself, the related hot list, liking, unliking and the view count. Like and unlike never
 * read their response, so the view keeps its own liked state. The view-count call has empty
 * callbacks, so its outcome never reaches the view.
 */
package com.company.yijiayi.ui.home.presenter;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.base.BasePresenter;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.home.bean.newsDetailBean;
import com.company.yijiayi.ui.home.contract.newsDetailContract;

public class newsDetailPresenter extends BasePresenter<newsDetailContract.View> implements newsDetailContract.Presenter{
    @Override
    public void getDetail(int id, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getNewsDetail(id,token), s -> {
            newsDetailBean detailBean = JSON.parseObject(s, newsDetailBean.class);
            mView.setDetailData(detailBean);
        }, s -> {
            mView.onError(s);
        });
    }

    @Override
    public void getHomeHot(String articleId, int size, int page, String token) {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHomeHot(articleId,size,page,token), s -> {
            HomeHotBean hotBeans = JSON.parseObject(s, HomeHotBean.class);
            mView.setHomeHotData(hotBeans);
        }, s -> {
            mView.onError(s);
        });
    }

    @Override
    public void newsLike(int id, String token) {
        // The response body is ignored, and success alone triggers setFavStatus, which flips the
        // view's liked flag.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().newsLike(id, token), s -> {
            mView.setFavStatus();
        }, s -> {
            mView.onError(s);
        });

    }

    @Override
    public void newsCancelLike(int id, String token) {
        // This uses the same setFavStatus as newsLike, because the view picks the new state from
        // its own flag and not from which request succeeded.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().newsCancelLike(id, token), s -> {
            mView.setFavStatus();
        }, s -> {
            mView.onError(s);
        });
    }

    @Override
    public void newsWatchCount(int id, String token) {
        // Both callbacks are empty, so neither success nor failure touches the view.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().newsWatchCount(id, token), s -> {
        }, s -> {
        });
    }
}

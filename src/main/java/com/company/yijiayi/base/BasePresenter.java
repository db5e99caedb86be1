package com.company.yijiayi.base;

/**
 * 名称：基类 Presenter
 * <p>
 * Holds the view between attachView and detachView. A reply that arrives after detachView finds
 * mView null; the Rx error handler set in MyApplication logs that.
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}

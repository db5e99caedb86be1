/*
 * Adds a presenter field to BaseActivity. onDestroy detaches mPresenter, if one was set, before
 * the base teardown, and after that it resets the saved ISMAIN flag to 0. bindAutoDispose ties Rx
 * subscriptions to this activity's ON_DESTROY event.
 */
package com.company.yijiayi.base;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.company.yijiayi.utils.shared.SharedManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 名称：基类 MvpActivity
 * <p>
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView{

    public T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
        SharedManager.setFlag("ISMAIN",0);
    }

    /**
     * 使用场景 当当前Presenter与当前界面关联不大，希望在界面销毁时自动释放资源。
     * 该表达式调用后，当绑定对象走完它生命周期的onDestroy方法后，callback将自动解除绑定，
     * 同时解除绑定所有Observable的订阅
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // The method's own T hides the class's presenter T and here stands for the stream's
        // element type.
        return AutoDispose
                .autoDisposable(AndroidLifecycleScopeProvider.from(this,
                        Lifecycle.Event.ON_DESTROY));
    }



}

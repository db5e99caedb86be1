/*
 * Base for fragments that own a presenter. Each onResume calls the subclass's lazyLoad, onDestroy
 * detaches the presenter from its view before the parent's teardown, and Rx streams converted
 * through bindAutoDispose end when this fragment reaches ON_DESTROY.
 */
package com.company.yijiayi.base;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 名称：基类 MvpFragment
 * <p>
 * injectPresenter (called from BaseFragment.onCreate) sets mPresenter. Fragments have no title
 * bar, so the title bar members of BaseView do nothing here.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment {

    /**
     * Set by the subclass. It stays null if nothing is injected, and onDestroy checks for that.
     */
    public T mPresenter;

    /**
     * 页面可见时调用
     */
    protected abstract void lazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so lazyLoad fires again when the user comes
        // back to the page. A subclass that must load only once needs its own guard.
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy leaves the presenter without a view, so a reply that
        // arrives later finds mView null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Any stream converted with this is disposed when this fragment's lifecycle reaches
        // ON_DESTROY, not at pause or stop.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void initBaseViews() {
    }

    @Override
    public void setBackVisible(boolean visable) {
    }

    @Override
    public void setHeaderViewVisible(boolean visable) {
    }

    @Override
    public void setTitle(String str) {
    }

    @Override
    public void setTitleRightVisible(String rightStr) {
    }

    @Override
    public void setTitleRightImageVisible(int resourceId) {
    }
}

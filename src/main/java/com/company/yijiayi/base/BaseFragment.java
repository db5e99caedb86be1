/*
 * Base fragment. onCreate runs injectPresenter, and onCreateView then inflates the layout from
 * attachLayoutId, passes its root to initView and calls initData after that, so data loading can
 * use views that are already bound. onDestroyView takes the fragment off EventBus before the view
 * is torn down. showLoading and hideLoading forward to startLoading and stopLoading, which do
 * nothing at this level, so a subclass overrides them to show progress.
 */
package com.company.yijiayi.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 名称：基类fragment
 * <p>
 */
public abstract class BaseFragment extends Fragment implements BaseView {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout params; the fragment manager attaches the returned
        // root itself.
        View root = inflater.inflate(attachLayoutId(), container, false);
        // 初始化
        initView(root);
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Subclasses register with EventBus in initView, which runs again when the view is made
        // anew.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading(String msg) {
        startLoading(msg, getContext());
    }

    @Override
    public void hideLoading() {
        stopLoading();
    }

    protected void startLoading(String msg, Context context) {

    }

    protected void stopLoading() {

    }

    /**
     * 依附的布局
     */
    protected abstract int attachLayoutId();


    protected abstract void initData() throws NullPointerException;

    protected abstract void initView(View root);

    protected abstract void injectPresenter();
}

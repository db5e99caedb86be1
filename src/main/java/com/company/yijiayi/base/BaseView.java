/*
 * Contract between presenters and screens: error and loading callbacks, an AutoDispose binder for
 * Rx streams, and title-bar controls that BaseActivity implements.
 */
package com.company.yijiayi.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * 名称：View 接口
 * <p>
 */
public interface BaseView {

    void onError(String msg);

    /**
     * 手动绑定 Rx生命周期
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showLoading(String msg);

    void hideLoading();

    void initBaseViews();

    void setBackVisible(boolean visable);

    void setHeaderViewVisible(boolean visable);

    void setTitle(String str);

    void setTitleRightVisible(String rightStr);

    void setTitleRightImageVisible(int resourceId);

}

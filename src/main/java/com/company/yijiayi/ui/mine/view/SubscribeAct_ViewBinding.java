/*
 * Binds SubscribeAct's rvList by finding R.id.rvList in the given root, which defaults to the
 * window's decor view, and fails if the view is missing or of the wrong type. unbind nulls both
 * the field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.company.yijiayi.ui.mine.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

public class SubscribeAct_ViewBinding implements Unbinder {
    private SubscribeAct target;

    public SubscribeAct_ViewBinding(SubscribeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeAct_ViewBinding(SubscribeAct target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerRefreshViewWrapper.class);
    }

    @Override
    public void unbind() {
        SubscribeAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}

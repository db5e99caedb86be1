/*
 * Sets MoreLiveFrag's rvList from the rvList view in the given layout and clears it on unbind.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

public class MoreLiveFrag_ViewBinding implements Unbinder {
    private MoreLiveFrag target;

    public MoreLiveFrag_ViewBinding(MoreLiveFrag target, View source) {
        this.target = target;

        // Fails if the layout has no rvList view or the view has another type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerRefreshViewWrapper.class);
    }

    @Override
    public void unbind() {
        MoreLiveFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}

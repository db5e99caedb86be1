/*
 * Binds SearchResultAct's four view fields by id when constructed and sets them back to null on
 * unbind. The single-argument constructor uses the activity window's decor view as the root for
 * the lookups. Each lookup goes through findRequiredViewAsType, which fails when the id is missing
 * from the layout or has another view type. A second unbind throws, because the target reference
 * is cleared on the first one.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

public class SearchResultAct_ViewBinding implements Unbinder {
    private SearchResultAct target;

    public SearchResultAct_ViewBinding(SearchResultAct target) {
        // The decor view is the root of the whole window, so any view in the activity layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public SearchResultAct_ViewBinding(SearchResultAct target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerRefreshViewWrapper.class);
        target.ivPageBack = Utils.findRequiredViewAsType(source, R.id.iv_page_back, "field 'ivPageBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchResultAct target = this.target;
        // The target doubles as the bound flag; a second call finds it null and fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvCancel = null;
        target.rvList = null;
        target.ivPageBack = null;
    }
}

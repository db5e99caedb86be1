/*
 * Binds the ivLiveDesc TextView of an IntroFragment from its root view and clears it again on
 * unbind; a second unbind throws IllegalStateException because target is by then null.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class IntroFragment_ViewBinding implements Unbinder {
    private IntroFragment target;

    public IntroFragment_ViewBinding(IntroFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView.
        target.ivLiveDesc = Utils.findRequiredViewAsType(source, R.id.iv_live_desc, "field 'ivLiveDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        IntroFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLiveDesc = null;
    }
}

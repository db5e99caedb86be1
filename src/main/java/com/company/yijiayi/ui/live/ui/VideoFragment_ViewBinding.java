/*
 * Looks up the fragment's video list and no-data layout by id under the given root view, stores
 * them in the fragment, and clears both fields on unbind.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

@SuppressWarnings("unchecked")
public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;
    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
        target.rlNoData= Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // Only one unbind is allowed, because the first one has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVideo = null;
        target.rlNoData=null;
    }
}

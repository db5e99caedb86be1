/*
 * Connects a LiveBookFragment to the views inside its layout and detaches them again. The
 * constructor finds each required view by id, checks its type, stores it in the fragment's field
 * and wires the more link's click to onViewClicked. unbind may run only once: it nulls every field
 * and removes the click listener, and a second call throws IllegalStateException.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class LiveBookFragment_ViewBinding implements Unbinder {
    private LiveBookFragment target;

    /**
     * Keeps the tv_more view so unbind can remove the listener set on it.
     */
    private View view7f0a0500;

    public LiveBookFragment_ViewBinding(final LiveBookFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type.
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
        // One lookup serves both the field and the click handler, as the description string
        // records.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        view7f0a0500 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted reset, so a quick double tap opens the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivLiveDesc = Utils.findRequiredViewAsType(source, R.id.iv_live_desc, "field 'ivLiveDesc'", TextView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
        target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_Live_title, "field 'tvLiveTitle'", TextView.class);
        target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
        target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rvTeacher, "field 'rvTeacher'", RecyclerView.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
        target.ivLivingRed = Utils.findRequiredViewAsType(source, R.id.iv_living_red, "field 'ivLivingRed'", ImageView.class);
        target.newsContent = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'newsContent'", WebView.class);
    }

    @Override
    public void unbind() {
        LiveBookFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast.
        this.target = null;

        target.rvVideo = null;
        target.tvMore = null;
        target.ivLiveDesc = null;
        target.llData = null;
        target.iv1 = null;
        target.tvNone = null;
        target.rlNo = null;
        target.tvLiveTitle = null;
        target.tvLiveTime = null;
        target.tvLiveStatus = null;
        target.tvTeacher = null;
        target.rvTeacher = null;
        target.tvPlayCount = null;
        target.ivLivingRed = null;
        target.newsContent = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        view7f0a0500.setOnClickListener(null);
        view7f0a0500 = null;
    }
}

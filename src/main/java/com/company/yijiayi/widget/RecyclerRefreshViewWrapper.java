/*
 * Combines a SmartRefreshLayout, a RecyclerView and an empty-state view into one widget that
 * tracks the page number for paged loading. Pulling down resets the page to 1 and calls onFresh;
 * pulling up increments the page and calls onLoadMore with the new value. After each load, the
 * caller reports how many items arrived through checkShowView, which ends the refresh or load
 * animation, turns paging on or off and switches between the list and the empty view.
 */
package com.company.yijiayi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.yijiayi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RecyclerRefreshViewWrapper extends FrameLayout {
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View emptyView;
    ImageView ivNone;
    TextView tvNone;
    /**
     * Page currently requested: 1 after a refresh, then 2, 3 and so on for each load-more.
     */
    int pageIndex = 1;
    OnRefreshAndLoadMoreListener onRefreshListener;

    public void init(Context context) {

        // Inflates with this as root and attaches, so the views found below are children of the
        // wrapper; a vertical LinearLayoutManager is the default until setLayoutManager replaces
        // it.
        LayoutInflater.from(context).inflate(R.layout.widget_racyclerview_refresh_wrapper, this, true);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        emptyView = findViewById(R.id.emptyView);
        ivNone = findViewById(R.id.iv1);
        tvNone = findViewById(R.id.tv_none);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                // The listener is called without a null check, so setOnRefreshListener must run
                // before the user can pull.
                onRefreshListener.onLoadMore(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                onRefreshListener.onFresh();
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setNoneData(Drawable ivDrawable, String text) {
        ivNone.setBackground(ivDrawable);
        tvNone.setText(text);
    }

    public void checkShowView(int count) {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore();


        // Fewer than 15 items is treated as the last page: 10 items turns load-more off, while 15
        // or more keeps it on.
        if (count < 15)
            refreshLayout.setEnableLoadMore(false);
        else refreshLayout.setEnableLoadMore(true);

        // Zero items hides the list and shows the empty view set up through setNoneData.
        if (count == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    public void setEnableRefresh(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh(0);
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh(0);
    }

    public RecyclerRefreshViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerRefreshViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnRefreshListener(OnRefreshAndLoadMoreListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public interface OnRefreshAndLoadMoreListener {
        void onFresh();

        void onLoadMore(int page);
    }

}

/*
 * Shows a topic's lives by handing view creation, binding and the item count to an inner
 * ListLiveAdapter. setData first copies each ListBean into a LiveListItem, taking id, title, img,
 * start_time and play_count, then replaces the whole list and redraws every row. No other ListBean
 * data reaches the rows.
 */
package com.company.yijiayi.ui.collect.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.yijiayi.ui.collect.bean.ListBean;
import com.company.yijiayi.ui.live.adapter.ListLiveAdapter;
import com.company.yijiayi.ui.live.bean.LiveListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lives of a topic. Rows and taps are ListLiveAdapter's; the ListBean rows are copied into
 * LiveListItem for it.
 */
public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The inner adapter owns the item list. This class keeps no copy of its own, and it never
     * attaches rows to a RecyclerView.
     */
    private ListLiveAdapter rows;

    public ListAdapter(Context context) {
        rows = new ListLiveAdapter(context);
    }

    /**
     * A null list throws at the loop. An empty list passes an empty item list on to the inner
     * adapter.
     */
    public void setData(List<ListBean> list) {
        List<LiveListItem> items = new ArrayList<>();
        for (ListBean bean : list) {
            LiveListItem item = new LiveListItem();
            item.setId(bean.getId());
            item.setTitle(bean.getTitle());
            item.setImg(bean.getImg());
            item.setStart_time(bean.getStart_time());
            item.setPlay_count(bean.getPlay_count());
            items.add(item);
        }
        rows.setData(items);
        // rows is not attached to any RecyclerView, so its own change notices reach nothing on
        // screen. This outer notify is what redraws the list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders come from the inner adapter, so the view types and layouts are
        // ListLiveAdapter's.
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        rows.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return rows.getItemCount();
    }
}

/*
 * Displays search-history strings as tag rows from item_tag_history, with views found by id in the
 * holder rather than by annotation binding. setData replaces the backing list and addData appends
 * to it, and both refresh the whole list. Tapping a tag reports R.id.viewTag and the tag text to
 * the listener set with setOnViewClickListener, which must be registered before any tag is tapped.
 */
package com.company.yijiayi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.yijiayi.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyViewHolder> {

    private List<String> mDatas = new ArrayList<>();

    private Context mContext;
    private OnViewClickListener onViewClickListener;

    public SearchHistoryAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_history, parent, false);
        return new MyViewHolder(itemView);
    }

    public void setData(List<String> list) {
        // Keeps the given list itself. addData then appends to that same list, and getItemCount
        // reads its size with no null check, so the list passed here must not be null.
        mDatas = list;
        notifyDataSetChanged();
    }

    public void addData(List<String> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        String name = mDatas.get(i);
        // name is captured on each bind, so the callback reports the text the row showed when it
        // was bound.
        holder.viewTag.setOnClickListener(v -> onViewClickListener.onClicked(R.id.viewTag, name));
        holder.tvName.setText(name);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        LinearLayout viewTag;

        MyViewHolder(View itemView) {
            super(itemView);
            // These lookups run once per holder, and a recycled holder reuses the same references
            // on later binds.
            tvName = itemView.findViewById(R.id.tvName);
            viewTag = itemView.findViewById(R.id.viewTag);
        }

    }

    public interface OnViewClickListener {
        void onClicked(int viewId, String name);
    }
    public void setOnViewClickListener(OnViewClickListener listener) {
        onViewClickListener = listener;
    }
}

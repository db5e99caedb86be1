package com.company.yijiayi.ui.collect.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.yijiayi.R;
import com.company.yijiayi.ui.mine.adapter.SubscribeListAdapter;

/**
 * Topic rows; the same rows as the subscribed-topic list (cover, name, update and subscribe
 * counts, tap opens CollectDetailAct), without its 已订阅 label.
 */
public class CollectListAdapter extends SubscribeListAdapter {

    public CollectListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.tv_subscribe).setVisibility(View.GONE);
    }
}

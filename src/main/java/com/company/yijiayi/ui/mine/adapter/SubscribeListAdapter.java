/*
 * Lists subscribed collections in a RecyclerView. Each row shows a CollectListBean.DataBean's
 * name, update count, subscriber count and rounded cover, and a tap opens CollectDetailAct for
 * that item. setData replaces the list and addData appends to it, both redrawing all rows; holders
 * come from item_subscribe_list, with views found by ButterKnife.
 */
package com.company.yijiayi.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

//订阅列表adapter
public class SubscribeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<CollectListBean.DataBean> mDatas;


    public SubscribeListAdapter(Context context) {
        this.context = context;
        mDatas = new ArrayList<>();
    }

    public void setData(List<CollectListBean.DataBean> data) {
        // The caller's list is kept by reference, so addData later appends to that same list.
        this.mDatas = data;
        notifyDataSetChanged();
    }

    public void addData(List<CollectListBean.DataBean> data) {
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tvTitle.setText(""+mDatas.get(position).getName());
        // Counts are joined into fixed text, so an update count of 5 shows as 已更新5期 and a
        // subscribe count of 20 as 20人次订阅.
        myViewHolder.tvUpdate.setText("已更新"+mDatas.get(position).getUpdate_count()+"期");
        myViewHolder.tvNum.setText(mDatas.get(position).getSubscribe_count()+"人次订阅");
        // The action-time label is hidden on every bind, so this list never shows it.
        myViewHolder.tvActionTime.setVisibility(View.GONE);
        GlideUtil.loadRadiusImg(myViewHolder.ivBg, mDatas.get(position).getImg(),30);
        myViewHolder.itemView.setOnClickListener(v->{
            // The item id is read from the list when tapped, using the position captured at bind
            // time, and sent to CollectDetailAct under the extra key id.
            context.startActivity(new Intent(context, CollectDetailAct.class).putExtra("id",mDatas.get(position).getId()));
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_action_time)
        TextView tvActionTime;
        @BindView(R.id.cv_layout)
        CardView cvLayout;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_update)
        TextView tvUpdate;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_subscribe)
        TextView tvSubscribe;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}

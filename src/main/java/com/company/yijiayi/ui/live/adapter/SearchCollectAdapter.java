/*
 * Lists collection search results in a RecyclerView, using item_search_collect rows filled from
 * CollectListBean.DataBean. setData replaces the list and addData appends to it, each followed by
 * a full refresh. Tapping a row opens CollectDetailAct with the item's id passed as the "id"
 * extra, using the context given to the constructor.
 */
package com.company.yijiayi.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class SearchCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Empty until setData is called. A null argument to setData becomes an empty list, so the item
     * count is zero.
     */
    private List<CollectListBean.DataBean> mDatas;

    public SearchCollectAdapter(Context context) {
        this.context = context;
        mDatas = new ArrayList<>();

    }

    public void setData(List<CollectListBean.DataBean> list) {
        mDatas = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<CollectListBean.DataBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.tvTitle.setText("" + mDatas.get(i).getName());
        // Wraps the update count in fixed text, so a count of 12 gives "已更新12期".
        holder.tvTime.setText("已更新" + mDatas.get(i).getUpdate_count() + "期");
        // 5 is the radius argument passed to GlideUtil.
        GlideUtil.loadRadiusImg(holder.ivBg, mDatas.get(i).getImg(), 5);

        // Reads the item at click time using the position i from bind time. The context must be
        // able to start an activity without FLAG_ACTIVITY_NEW_TASK, since no flag is added here.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, CollectDetailAct.class).putExtra("id", mDatas.get(i).getId())));
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_layout)
        CardView cvLayout;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_book)
        TextView tvBook;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}

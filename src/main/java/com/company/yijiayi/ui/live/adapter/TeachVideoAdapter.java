/*
 * Each row shows a title, a start time and a rounded cover image, and a tap passes the item's id
 * on to the next screen. setData replaces the list and addData appends to it, each followed by a
 * full redraw of every row.
 */
package com.company.yijiayi.ui.live.adapter;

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
import com.company.yijiayi.ui.live.bean.DoctorVideoBean;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师教学视频列表
 * Teaching videos list. Tapping a row opens the same detail screen as the live lists.
 */
public class TeachVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference after setData and never null; addData grows that same list.
     */
    private List<DoctorVideoBean.DataBean> mDatas;

    public TeachVideoAdapter(Context context) {
        this.context = context;
        mDatas = new ArrayList<>();
    }

    public void setData(List<DoctorVideoBean.DataBean> list) {
        mDatas = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<DoctorVideoBean.DataBean> list) {
        // The argument must not be null, and the held list must be growable.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as VideoListAdapter, though this holder binds only four of its
        // views.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // Concatenating with an empty string turns each value into text, so a null title or start
        // time shows as null instead of failing.
        myViewHolder.tvTitle.setText(""+mDatas.get(position).getTitle());
        myViewHolder.tvTime.setText(""+mDatas.get(position).getStart_time());
        GlideUtil.loadRadiusImg(myViewHolder.ivBg, mDatas.get(position).getImg(),5);
        //列表item点击
        myViewHolder.itemView.setOnClickListener(v -> {
            // The position is the one captured at bind time; the id travels under the key id.
            context.startActivity(new Intent(context, LiveDetailAct.class)
                    .putExtra("id", mDatas.get(position).getId()));
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.cv_layout)
        CardView cvLayout;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four annotated fields through the matching binding class, which throws if
            // the layout lacks any of them.
            ButterKnife.bind(this, itemView);
        }
    }

}

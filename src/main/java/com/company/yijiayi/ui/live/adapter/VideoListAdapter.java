/*
 * Lists videos in a RecyclerView, each row showing a title, a date, a play count and a rounded
 * cover. setData replaces the list and addData appends to it, each followed by a full redraw. Rows
 * get no tap handling here.
 */
package com.company.yijiayi.ui.live.adapter;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.company.yijiayi.MyApplication;
import com.company.yijiayi.R;
import com.company.yijiayi.ui.live.bean.VideoListBean;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference after setData and never null; addData adds to that same list, which must
     * therefore accept additions.
     */
    private List<VideoListBean> mDatas;

    public VideoListAdapter(Context context) {
        this.context = context;
        this.mDatas = new ArrayList<>();
    }

    public void setData(List<VideoListBean> list) {
        mDatas = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<VideoListBean> list) {
        // Throws when the argument is null.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.tvTitle.setText(mDatas.get(position).getTitle());
        myViewHolder.tvDate.setText(mDatas.get(position).getDate());
        // The count is shown in units of ten thousand plays: a num of 12 reads 12万人次播放, about
        // 120,000 plays.
        myViewHolder.tvNum.setText(mDatas.get(position).getNum() + "万人次播放");

        // Corner radius of 30 pixels for the cover.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        // The cover is the bundled book_bg image for every row; none_data stands in while loading
        // and when loading fails, and Glide is tied to the application context.
        Glide.with(MyApplication.getContext())
                .load(R.mipmap.book_bg)
                .centerCrop()
                .error(R.mipmap.none_data)
                .placeholder(R.mipmap.none_data)
                .apply(options)
                .into(myViewHolder.ivBg);
    }

    @Override
    public int getItemCount() {
        // Zero when no list is held.
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.cv_layout)
        CardView cvLayout;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_num)
        TextView tvNum;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five annotated fields through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}

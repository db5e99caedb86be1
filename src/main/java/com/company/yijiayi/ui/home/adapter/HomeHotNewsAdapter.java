/*
 * Renders hot news items as rows with a title, a rounded cover, a play count, a like count, a
 * summary and a tag, and falls back to a fixed label when the tag is missing. setData swaps in the
 * caller's list, addData appends to the current one, and both redraw everything. Tapping a row
 * opens the news detail screen with the item's id.
 */
package com.company.yijiayi.ui.home.adapter;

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
import com.company.yijiayi.ui.home.ui.NewsDetailAct;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeHotNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveListItem> mDatas;
    private Context context;

    /**
     * Starts empty, so addData works before any setData call and getItemCount returns 0 until
     * then.
     */
    public HomeHotNewsAdapter(Context context) {
        this.context = context;
        this.mDatas = new ArrayList<>();
    }

    public void setData(List<LiveListItem> mData) {
        this.mDatas = mData;
        notifyDataSetChanged();
    }

    public void addData(List<LiveListItem> mData) {
        this.mDatas.addAll(mData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.home_hot_news, parent,false);
        return new HomeHotNewsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeHotNewsAdapter.MyViewHolder myHolder = (HomeHotNewsAdapter.MyViewHolder) holder;

        //标题
        myHolder.tvTitle.setText(mDatas.get(position).getTitle()+ "");
        //封面
        GlideUtil.loadRadiusImg(myHolder.ivBg, mDatas.get(position).getImg(), 5);
        //人气
        myHolder.tvHotCount.setText(mDatas.get(position).getPlay_count()+ "");
        //点赞
        myHolder.tvHotFav.setText(mDatas.get(position).getLikeCount()+ "");
        //摘要
        if(mDatas.get(position).getSummary() !=null && !mDatas.get(position).getSummary().isEmpty()){
            myHolder.tvSummary.setText(mDatas.get(position).getSummary()+ "");
        }else {
            myHolder.tvSummary.setText("");
        }
        //标签
        if(mDatas.get(position).getTag() !=null && !mDatas.get(position).getTag().isEmpty()){
            myHolder.tvTag.setText(mDatas.get(position).getTag()+ "");
        }else {
            myHolder.tvTag.setText("热点资讯");
        }
        // Opens the detail screen with no login check, the same as the hot card adapter, and reads
        // the item at click time by the position captured at bind.
        holder.itemView.setOnClickListener(view -> { context.startActivity(new Intent(context, NewsDetailAct.class)
                .putExtra("id", mDatas.get(position).getId())); });
    }

    @Override
    public int getItemCount() {
        // Returns zero when setData was given null.
        return mDatas == null ? 0 : mDatas.size();
    }


    class MyViewHolder  extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_summary)
        TextView tvSummary;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_hot_count)
        TextView tvHotCount;
        @BindView(R.id.tv_hot_fav)
        TextView tvHotFav;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.cv_layout)
        CardView cvLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

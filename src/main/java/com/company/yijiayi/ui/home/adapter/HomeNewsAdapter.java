/*
 * Lists news entries, reusing LiveListItem, as item_home_news rows that show an image, a title and
 * a play count. Tapping a row opens NewsDetailAct directly with the item's id as the "id" extra,
 * so this adapter has no click listener. setData swaps in the caller's list and addData appends to
 * it, each redrawing all rows.
 */
package com.company.yijiayi.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.ui.home.ui.NewsDetailAct;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.utils.GlideUtil;
import com.github.mmin18.widget.RealtimeBlurView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LiveListItem> mDatas;
    private Context context;

    public HomeNewsAdapter(Context context) {
        this.context = context;
        this.mDatas = new ArrayList<>();
    }

    public void setData(List<LiveListItem> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public void addData(List<LiveListItem> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Uses plain GlideUtil.loadImg, with no corner radius, unlike the other two home lists.
        GlideUtil.loadImg(viewHolder.newsBg, mDatas.get(position).getImg());
        viewHolder.tvNewsTitle.setText(mDatas.get(position).getTitle() + "");
        // A play_count of 35 produces the text 35人在读.
        viewHolder.tvNewsNum.setText(mDatas.get(position).getPlay_count() + "人在读");
        viewHolder.itemView.setOnClickListener(v -> {
            // Starts the activity from the Context given to the constructor. The id comes from the
            // current list at the index captured at bind time.
            context.startActivity(new Intent(context, NewsDetailAct.class).putExtra("id", mDatas.get(position).getId()));
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Row views filled by ButterKnife.bind. ivBottomBg is bound but never set in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_bg)
        ImageView newsBg;
        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;
        @BindView(R.id.tv_news_num)
        TextView tvNewsNum;
        @BindView(R.id.iv_bottom_bg)
        RealtimeBlurView ivBottomBg;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

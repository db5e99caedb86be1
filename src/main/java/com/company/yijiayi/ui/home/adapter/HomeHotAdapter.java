/*
 * Renders hot live items as cards with a title, a content line, a rounded cover, a play count and
 * a like count, and the like count's left icon shows whether the item is reserved. setData
 * replaces the backing list with the caller's list and addData appends to it, each followed by a
 * full redraw. Tapping a card opens the news detail screen with the item's id, without the login
 * check that the history list applies.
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

public class HomeHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveListItem> mDatas;
    private Context context;

    public HomeHotAdapter(Context context) {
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
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_hot_list, parent,false);
        return new HomeHotAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeHotAdapter.MyViewHolder myHolder = (HomeHotAdapter.MyViewHolder) holder;

        //标题
        myHolder.tvTitle.setText(mDatas.get(position).getTitle()+ "");
        //内容
        if(mDatas.get(position).getContent() !=null && !mDatas.get(position).getContent().isEmpty()){
            myHolder.tvUpdate.setText(mDatas.get(position).getContent()+ "");
        }else {
            myHolder.tvUpdate.setText("");
        }
        //封面
        GlideUtil.loadRadiusImg(myHolder.ivBg, mDatas.get(position).getImg(), 30);
        //人气
        myHolder.tvHotCount.setText(mDatas.get(position).getPlay_count()+ "");
        //点赞--图标用来显示是否预约
        myHolder.tvHotFav.setText(mDatas.get(position).getLikeCount()+ "");
        // Only a value of exactly 1 picks the liked icon, and any other value, including 0, picks
        // the plain one. Both branches set a drawable, so a recycled card never keeps the previous
        // item's icon.
        if(mDatas.get(position).getIs_reserve() == 1){
            myHolder.tvHotFav.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_hot_liked), null, null, null);

        }else {
            myHolder.tvHotFav.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_hot_like), null, null, null);

        }
        // The lambda reads mDatas at click time, using the position captured when the card was
        // bound.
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
        @BindView(R.id.tv_update)
        TextView tvUpdate;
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

/*
 * Shows watched live items as rows with a rounded cover, a title and a play count, and counts over
 * ten thousand are shortened to the 万 unit. setData swaps in the caller's list, addData appends to
 * the current one, and both redraw the whole list. Tapping a row opens the login screen when no
 * token is stored; otherwise it opens the live detail screen with the item's id.
 */
package com.company.yijiayi.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.utils.shared.SharedManager;

import java.util.ArrayList;
import java.util.List;

public class HomeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MoreLiveListBean.DataBean> mDatas;
    private Context context;
    private HomeHistoryAdapter.OnItemClickListener listener;

    /**
     * Starts with an empty list, so addData can append before any setData call.
     */
    public HomeHistoryAdapter(Context context) {
        this.context = context;
        this.mDatas = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself rather than a copy, so this adapter and the caller share
     * that list from now on.
     */
    public void setData(List<MoreLiveListBean.DataBean> mData) {
        this.mDatas = mData;
        notifyDataSetChanged();
    }

    public void addData(List<MoreLiveListBean.DataBean> mData) {
        this.mDatas.addAll(mData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.home_history_list, parent,false);
        return new HomeHistoryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeHistoryAdapter.MyViewHolder myHolder = (HomeHistoryAdapter.MyViewHolder) holder;

        //封面图
        GlideUtil.loadRadiusImg(myHolder.newsBg, mDatas.get(position).getImg(), 5);
        //直播名称
        myHolder.tvLiveTitle.setText(mDatas.get(position).getTitle()+ "");
        //播放次数
        myHolder.tvCount.setText(conversion(mDatas.get(position).getPlay_count(),2)+ "次播放");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未登录判断
                if(TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))){
                    context.startActivity(new Intent(context, LoginByPhoneAct.class));
                }else {
                    context.startActivity(new Intent(context, LiveDetailAct.class)
                            .putExtra("id", mDatas.get(position).getId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero when setData was given null.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(HomeHistoryAdapter.OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<LiveListItem> mDatas, int i);
    }
    class MyViewHolder  extends RecyclerView.ViewHolder {

        @BindView(R.id.news_bg)
        ImageView newsBg;
        @BindView(R.id.tv_live_title)
        TextView tvLiveTitle;
        @BindView(R.id.tv_count)
        TextView tvCount;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //播放次数超过一万时以“万”为单位显示，保留 number 位小数
    private Object conversion(long playCount, int number){
        // The test is strictly greater, so exactly 10000 shows as the raw number. 123456 with
        // number 2 gives 12.3456, which is formatted to "12.35万". The return type is Object so
        // that both the String and the boxed long can be concatenated by the caller.
        if(playCount > 10000){
            return String.format("%."+number+"f", playCount/10000.0)+ "万";
        }else {
            return playCount;
        }
    }
}

/*
 * Lists the child sessions of a live event as image cards, marking as now playing the one whose id
 * matches the id given at construction. Data comes in through setData or addData, and
 * onBindViewHolder fills each row from its SonLiveBean. A tap opens the detail screen for that
 * child and posts an update event on the default EventBus.
 */
package com.company.yijiayi.ui.live.adapter;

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
import com.company.yijiayi.ui.live.bean.LiveDetailBean;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.GlideUtil;
import com.github.mmin18.widget.RealtimeBlurView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LiveDetailBean.SonLiveBean> mDatas;
    /**
     * Id of the session being played. Each item's id is compared with it to pick the row that
     * shows the now-playing label.
     */
    private int id;

    public LiveVideoListAdapter(Context context, int id) {
        this.context = context;
        this.mDatas = new ArrayList<>();
        this.id = id;
    }

    public void setData(List<LiveDetailBean.SonLiveBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void addData(List<LiveDetailBean.SonLiveBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_video_list, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // Both branches set all three views, so a reused holder never keeps a stale mark. The
        // matching item shows the label and blur and hides the play icon, and every other item
        // does the reverse.
        if (mDatas.get(position).getId() == id){
            viewHolder.tvNowPlay.setVisibility(View.VISIBLE);
            viewHolder.ivPlayIcon.setVisibility(View.GONE);
            viewHolder.ivBottomBg.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvNowPlay.setVisibility(View.GONE);
            viewHolder.ivPlayIcon.setVisibility(View.VISIBLE);
            viewHolder.ivBottomBg.setVisibility(View.GONE);
        }
        viewHolder.tvPlayTitle.setText(mDatas.get(position).getTitle() + "");

        GlideUtil.loadImg(viewHolder.ivItemBg, mDatas.get(position).getImg());

        // The detail screen is started before the event with value 11 is posted. The intent
        // carries the tapped item's id under the key id, read from the list as it is at click
        // time, using the position captured at bind.
        viewHolder.itemView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, LiveDetailAct.class).putExtra("id", mDatas.get(position).getId()));
            EventBus.getDefault().post(new UpdateType(11));
        });


    }

    @Override
    public int getItemCount() {
        // Zero when setData stored null.
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_bg)
        ImageView ivItemBg;
        @BindView(R.id.iv_bottom_bg)
        RealtimeBlurView ivBottomBg;
        @BindView(R.id.tv_now_play)
        TextView tvNowPlay;
        @BindView(R.id.iv_play_icon)
        ImageView ivPlayIcon;
        @BindView(R.id.tv_play_title)
        TextView tvPlayTitle;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

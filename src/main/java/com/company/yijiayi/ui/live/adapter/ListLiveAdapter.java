/*
 * Lists live sessions as cards with a title, start time, play count and rounded cover image. A
 * tapped card checks the stored TOKEN at that moment: with none it opens phone login, otherwise it
 * opens the live detail screen with the item's id. Play counts over ten thousand are shortened by
 * conversion.
 */
package com.company.yijiayi.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.utils.shared.SharedManager;

import java.util.ArrayList;
import java.util.List;

public class ListLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LiveListItem> mDatas;


    public ListLiveAdapter(Context context) {
        this.context = context;
        mDatas = new ArrayList<>();
    }

    public void setData(List<LiveListItem> mDatas) {
        // The given list is stored as is, null included; getItemCount treats null as empty.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void addData(List<LiveListItem> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FavViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FavViewHolder myHolder = (FavViewHolder) holder;
        // The empty-string prefix makes a null title show as the text null instead of throwing.
        myHolder.tvTitle.setText("" + mDatas.get(position).getTitle());
//        例：10-19 10:20
        String date = mDatas.get(position).getStart_time().substring(5, 16);
        if (date != null && !date.isEmpty())
            myHolder.tvTime.setText("" + date.replace("-", "月").replace(" ", "日"));
        else
            myHolder.tvTime.setText("" + mDatas.get(position).getStart_time());
        myHolder.tvPlayCount.setText(conversion(mDatas.get(position).getPlay_count(), 2) + "次播放");
        GlideUtil.loadRadiusImg(myHolder.ivBg, mDatas.get(position).getImg(), 5);
        myHolder.itemView.setOnClickListener(v -> {
            //判断是否登录
            if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                context.startActivity(new Intent(context, LoginByPhoneAct.class));
            } else {
                context.startActivity(new Intent(context, LiveDetailAct.class).putExtra("id", mDatas.get(position).getId()));
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Returns a String when original is above 10000 and the number itself otherwise, and both
     * concatenate the same way. Example with decimals 2: 123456 becomes 12.3456, formatted as
     * "12.35万"; exactly 10000 stays 10000.
     */
    private Object conversion(long original, int decimals) {
        double tenThousand = 10000;
        if (original > tenThousand) {
            // String.format uses the device's default locale, so the decimal separator may differ.
            return String.format("%." + decimals + "f", original / tenThousand) + "万";
        } else {
            return original;
        }
    }

    class FavViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.cv_layout)
        CardView cvLayout;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;

        FavViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}

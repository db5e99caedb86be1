/*
 * Shows followed items in a RecyclerView in one of three card layouts: live bookings, subscribed
 * collections or played items. The type given at construction fixes the view type of every row.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder branches on the holder
 * class. Rows come from mDatas, which setData replaces and addData appends to, each followed by a
 * full refresh. Taps open a detail screen with the item id. The booking and play branches first
 * send users without a stored TOKEN to the phone login screen.
 */
package com.company.yijiayi.ui.follow.adapter;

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

import com.company.yijiayi.MyApplication;
import com.company.yijiayi.R;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.utils.shared.SharedManager;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. They line up with the constructor's type values
     * 0 and 1, with any other value meaning FAV.
     */
    private static int BOOK = 0;
    private static int SUBSCRIBE = 1;
    private static int FAV = 2;

    private Context context;
    /**
     * Starts as an empty list, and setData never stores null, so addData can append straight away.
     */
    private List<FollowBean.DataBean> mDatas;
    /**
     * Chooses the layout for every row: 0 for booking, 1 for subscription, and any other value for
     * the play-count card.
     */
    private int type;

    public FollowListAdapter(Context context, int type) {
        this.context = context;
        mDatas = new ArrayList<>();
        this.type = type;
    }

    /**
     * Keeps the given list itself, not a copy, so later addData calls append into the caller's
     * list. A null list is kept as a new empty one.
     */
    public void setData(List<FollowBean.DataBean> mDatas) {
        this.mDatas = mDatas == null ? new ArrayList<>() : mDatas;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list setData last stored, which may be the caller's own list. A null
     * argument throws from addAll.
     */
    public void addData(List<FollowBean.DataBean> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than BOOK or SUBSCRIBE gets the fav layout.
        if (viewType == BOOK){
            return new BookViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_book_list, parent, false));
        }else  if (viewType == SUBSCRIBE){
            return new SubscribeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_subscribe_list, parent, false));
        }else {
            return new FavViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_fav_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, picks the branch, matching the three holder types
        // onCreateViewHolder can create.
        if (holder instanceof BookViewHolder){
            BookViewHolder viewHolder = (BookViewHolder) holder;
            GlideUtil.loadRadiusImg(viewHolder.ivBg,mDatas.get(position).getImg(),30);

            // Status 1, 2 and 3 each set a label and background. Any other value leaves whatever
            // text and background the recycled view showed before.
            switch (mDatas.get(position).getLive_status()){
                case 1:
                    viewHolder.tvActionTime.setText("即将开始");
                    viewHolder.tvActionTime.setBackground(MyApplication.getContext()
                            .getDrawable(R.drawable.now_item));
                    break;
                case 2:
                    viewHolder.tvActionTime.setText("正在直播");
                    viewHolder.tvActionTime.setBackground(MyApplication.getContext()
                            .getDrawable(R.drawable.live_item));
                    break;
                case 3:
                    viewHolder.tvActionTime.setText("回放");
                    viewHolder.tvActionTime.setBackground(MyApplication.getContext()
                            .getDrawable(R.drawable.subscribe_item));
                    break;
            }

            // Set on every bind, whatever the status, so the button always reads 查看 with the clock
            // icon on its left.
            viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.collect_bg));
            viewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.tab_color));
            viewHolder.tvBook.setText("查看");
            viewHolder.tvBook.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
                    R.mipmap.icon_clock),null,null,null);

            // Concatenating with an empty string turns a null title or start time into the text
            // null instead of throwing.
            viewHolder.tvTitle.setText(""+mDatas.get(position).getTitle());
            viewHolder.tvDate.setText(""+mDatas.get(position).getStart_time());
            // For example, reserve_count 35 shows 35人次预约.
            viewHolder.tvBookNum.setText(mDatas.get(position).getReserve_count() +"人次预约");

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing or empty stored TOKEN counts as logged out, because
                    // TextUtils.isEmpty treats null and the empty string alike.
                    if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                        context.startActivity(new Intent(context, LoginByPhoneAct.class));
                    } else {
                        // The detail screen receives the row's id under the extra key id.
                        context.startActivity(new Intent(context, LiveDetailAct.class)
                                .putExtra("id", mDatas.get(position).getId()));
                    }
                }
            });
            
        }else if (holder instanceof SubscribeViewHolder){
            SubscribeViewHolder viewHolder = (SubscribeViewHolder) holder;
            GlideUtil.loadRadiusImg(viewHolder.ivBg,mDatas.get(position).getImg(),30);

            // Subscription rows never show the status label.
            viewHolder.tvActionTime.setVisibility(View.GONE);

            // Subscription cards show the name field, where the other two layouts show the title.
            viewHolder.tvTitle.setText(""+mDatas.get(position).getName());
            // For example, update_count 12 shows 已更新 12 期.
            viewHolder.tvUpdate.setText("已更新 " +mDatas.get(position).getUpdate_count()
                    +" 期");
            viewHolder.tvNum.setText(mDatas.get(position).getSubscribe_count()+"人次订阅");

            // This branch has no TOKEN check, so the collection detail opens whether or not a user
            // is logged in.
            viewHolder.itemView.setOnClickListener(view -> {
                context.startActivity(new Intent(context, CollectDetailAct.class)
                        .putExtra("id", mDatas.get(position).getId()));
            });
        }else {
            // The cast relies on onCreateViewHolder producing only these three holder types.
            FavViewHolder viewHolder = (FavViewHolder) holder;
            GlideUtil.loadRadiusImg(viewHolder.ivBg,mDatas.get(position).getImg(),30);

            viewHolder.tvTitle.setText(""+mDatas.get(position).getTitle());
            viewHolder.tvDate.setText(""+mDatas.get(position).getStart_time());
            // The play count passes through conversion with two decimals. For example, 25000
            // becomes 2.50万, while 800 stays 800.
            viewHolder.tvNum.setText(conversion(mDatas.get(position).getPlay_count(),2)
                    +"人次播放");

            viewHolder.itemView.setOnClickListener(view -> {
                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    context.startActivity(new Intent(context, LoginByPhoneAct.class));

                } else {
                    context.startActivity(new Intent(context, LiveDetailAct.class)
                        .putExtra("id",mDatas.get(position).getId()));
                }
            });
        }
    }
    /**
     * Above 10000, divides by 10000, rounds to {@code decimals} places and appends 万. For example, 123456
     * with 2 gives "12.35万". At 10000 or less, the raw long is returned, so exactly 10000 shows as
     * 10000. The decimal separator follows the default locale.
     */
    private Object conversion(long num, int decimals) {
        if (num>10000){
            return String.format("%."+decimals+"f",num/(double)10000)+"万";
        }else {
            return num;
        }

    }
    
    @Override
    public int getItemCount() {
        // Empty data gives zero rows.
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so every row gets the same view type, derived from the
        // constructor's type.
        if (type == 0){
            return BOOK;
        }else if (type == 1){
            return SUBSCRIBE;
        }else {
            return FAV;
        }

    }

    /**
     * Holder for the booking layout. ButterKnife.bind in the constructor fills the annotated
     * fields from the inflated view before onBindViewHolder reads them.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_action_time)
        TextView tvActionTime;
        @BindView(R.id.tv_book_num)
        TextView tvBookNum;
        @BindView(R.id.cv_layout)
        CardView cvLayout;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_book)
        TextView tvBook;

        BookViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the subscription layout, with its fields filled by ButterKnife.bind during
     * construction.
     */
    class SubscribeViewHolder extends RecyclerView.ViewHolder {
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

        SubscribeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the play-count layout. Its five fields are filled by ButterKnife.bind in the
     * constructor.
     */
    class FavViewHolder extends RecyclerView.ViewHolder {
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

        FavViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

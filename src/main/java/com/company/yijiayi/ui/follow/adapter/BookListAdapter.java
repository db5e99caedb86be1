/*
 * Shows one list of followed items in a RecyclerView in one of three row styles, chosen by the
 * type code passed to the constructor: booked live sessions, subscribed collections or liked
 * items. Callers fill the list with setData or addData, and each call redraws every row.
 * getItemViewType turns the fixed type into a view type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills that holder from the item at the position. Tapping
 * a booked or liked row opens the live detail screen, or the phone login screen when no token is
 * stored; tapping a subscribed row opens the collection detail screen.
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

public class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type ids are returned by getItemViewType and checked in onCreateViewHolder. Any
     * id other than BOOK or SUBSCRIBE becomes a liked-item row.
     */
    private static int BOOK = 0;//预约
    private static int SUBSCRIBE = 1;//订阅
    private static int FAV = 2;//点赞
    private List<FollowBean.DataBean> mDatas;
    /**
     * The row style code is fixed at construction: 0 gives booked rows, 1 gives subscribed rows
     * and any other value gives liked rows.
     */
    private int type;
    /**
     * Used to start activities from row clicks and to read the drawables and colours for booked
     * rows.
     */
    private Context context;

    public BookListAdapter(Context context, int type) {
        this.context = context;
        mDatas = new ArrayList<>();
        this.type = type;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, then redraws all rows.
     * Passing null shows no rows, because getItemCount then reports 0.
     */
    public void setData(List<FollowBean.DataBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws every row, not only the newly added ones.
     */
    public void addData(List<FollowBean.DataBean> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    /**
     * BOOK maps to item_book_list, SUBSCRIBE to item_subscribe_list and anything else to
     * item_fav_list. Inflating with attachToRoot false leaves attaching the row to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BOOK) {
            return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_list, parent, false));
        } else if (viewType == SUBSCRIBE) {
            return new SubscribeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_list, parent, false));
        } else {
            return new FavViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_list, parent, false));
        }
    }

    /**
     * The branch is chosen by holder class. This matches the row style because onCreateViewHolder
     * creates only these three holders, which is what makes the cast in the final else branch
     * hold.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BookViewHolder) {
            BookViewHolder bookViewHolder = (BookViewHolder) holder;
            // Loads the item image into the background through GlideUtil with a corner argument of
            // 30.
            GlideUtil.loadRadiusImg(bookViewHolder.ivBg, mDatas.get(position).getImg(), 30);
            // Live status values 1, 2 and 3 each set their own label text and background drawable
            // on the time badge.
            switch (mDatas.get(position).getLive_status()) {
                case 1:
                    bookViewHolder.tvActionTime.setText("即将开始");
                    bookViewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.now_item));
                    break;
                case 2:
                    bookViewHolder.tvActionTime.setText("正在直播");
                    bookViewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.live_item));
                    break;
                case 3:
                    bookViewHolder.tvActionTime.setText("回放");
                    bookViewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.subscribe_item));
                    break;
            }
            // The action button gets the same background, colour, label and clock icon on every
            // bind, whatever the item is.
            bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.collect_bg));
            bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.tab_color));
            bookViewHolder.tvBook.setText("查看");
            bookViewHolder.tvBook.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_clock), null, null, null);
            // Appending an empty string makes the argument a String, so setText treats it as text
            // and never as a resource id; a null value shows as the word null.
            bookViewHolder.tvTitle.setText(mDatas.get(position).getTitle() + "");
            bookViewHolder.tvDate.setText(mDatas.get(position).getStart_time() + "");
            // For example, a reserve count of 12 shows as 12人次预约.
            bookViewHolder.tvBookNum.setText(mDatas.get(position).getReserve_count() + "人次预约");
            // The listener captures the position at bind time and reads the item again when
            // clicked. With no stored TOKEN the login screen opens; otherwise the item id goes to
            // LiveDetailAct under the extra key id.
            bookViewHolder.itemView.setOnClickListener(v -> {
                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    context.startActivity(new Intent(context, LoginByPhoneAct.class));
                } else {
                    context.startActivity(new Intent(context, LiveDetailAct.class).putExtra("id", mDatas.get(position).getId()));
                }
            });

        } else if (holder instanceof SubscribeViewHolder) {
            SubscribeViewHolder subscribeViewHolder = (SubscribeViewHolder) holder;
            GlideUtil.loadRadiusImg(subscribeViewHolder.ivBg, mDatas.get(position).getImg(), 30);
            subscribeViewHolder.tvTitle.setText("" + mDatas.get(position).getName());
            // For example, an update count of 5 shows as 已更新 5 期.
            subscribeViewHolder.tvUpdate.setText("已更新 " + mDatas.get(position).getUpdate_count() + " 期");
            subscribeViewHolder.tvNum.setText(mDatas.get(position).getSubscribe_count() + "人次订阅");
            // Subscribed rows open CollectDetailAct with the item id and do not check for a login
            // token.
            subscribeViewHolder.itemView.setOnClickListener(v -> {
                context.startActivity(new Intent(context, CollectDetailAct.class).putExtra("id", mDatas.get(position).getId()));
            });
        } else {
            FavViewHolder favViewHolder = (FavViewHolder) holder;
            GlideUtil.loadRadiusImg(favViewHolder.ivBg, mDatas.get(position).getImg(), 30);
            favViewHolder.tvTitle.setText("" + mDatas.get(position).getTitle());
            favViewHolder.tvDate.setText("" + mDatas.get(position).getStart_time());
            // For example, a play count of 40 shows as 40人次播放.
            favViewHolder.tvNum.setText(mDatas.get(position).getPlay_count() + "人次播放");
            // Liked rows use the same login gate as booked rows: an empty TOKEN leads to login,
            // and otherwise LiveDetailAct receives the id.
            favViewHolder.itemView.setOnClickListener(v -> {
                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    context.startActivity(new Intent(context, LoginByPhoneAct.class));
                } else {
                    context.startActivity(new Intent(context, LiveDetailAct.class).putExtra("id", mDatas.get(position).getId()));
                }
            });
        }
    }

    /**
     * Holds the views of a booked row. ButterKnife.bind in the constructor fills the annotated
     * fields, so they are set before onBindViewHolder uses them.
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

        BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of a subscribed row; its fields are filled by ButterKnife.bind during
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

        SubscribeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the five views of a liked row; its fields are filled by ButterKnife.bind in the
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

        FavViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which setData accepts, yields zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so every row gets the style set by type. For example, type 1
        // returns SUBSCRIBE at every position and type 7 returns FAV.
        if (type == 0) {
            return BOOK;
        } else if (type == 1) {
            return SUBSCRIBE;
        } else {
            return FAV;
        }

    }
}

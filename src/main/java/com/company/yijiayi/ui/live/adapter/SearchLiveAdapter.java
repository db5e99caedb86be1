/*
 * Shows live-session search results in a RecyclerView, one card per item, and opens the live
 * detail screen when a card is tapped. Callers fill the list with setData and extend it with
 * addData, and both redraw every row. onCreateViewHolder inflates one card layout for all rows.
 * onBindViewHolder styles each card from the item's live status: upcoming with a booking button in
 * one of three states, live now with an animated indicator, or replay with a play icon.
 */
package com.company.yijiayi.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.company.yijiayi.R;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.SearchListBean;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Never null after construction or setData; setData keeps the caller's list object itself, so
     * addData appends into that list.
     */
    private List<SearchListBean.DataBean> mDatas;


    public SearchLiveAdapter(Context context) {
        this.context = context;
        this.mDatas = new ArrayList<>();
    }

    public void setData(List<SearchListBean.DataBean> list) {
        mDatas = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<SearchListBean.DataBean> list) {
        // Needs a non-null argument, and the held list must accept additions; a list handed to
        // setData that cannot grow makes addAll throw.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate (
                R.layout.item_search_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookViewHolder bookViewHolder = (BookViewHolder) holder;
        GlideUtil.loadRadiusImg(bookViewHolder.ivBg, mDatas.get(position).getImg(),5);

        bookViewHolder.tvTitle.setText(""+mDatas.get(position).getTitle());
        // Holders are recycled, so each branch resets the views that another status may have
        // changed. For a status other than 1, 2 or 3, none of the status, time or button views is
        // updated.
        switch (mDatas.get(position).getLive_status()) {
            case 1:
                bookViewHolder.ivLivingGray.setVisibility(View.GONE);
                // start_time needs at least 16 characters. For a value shaped like yyyy-MM-dd
                // HH:mm:ss, characters 5 to 15 are MM-dd HH:mm, and the replacements below turn
                // that into MM月dd日HH:mm: month, day, then clock time.
                String time = mDatas.get(position).getStart_time().substring(5, 16);
                if (time == null || time.isEmpty()) {
                    bookViewHolder.tvTime.setText(""+mDatas.get(position).getStart_time());
                } else {
                    bookViewHolder.tvTime.setText(""+time.replace("-", "月").replace(" ","日"));
                }
                bookViewHolder.tvStatus.setVisibility(View.VISIBLE);
                // Upcoming session: the badge reads not started. The button shows one of three
                // booking states, checked in this order: already reserved, booking open, booking
                // closed.
                bookViewHolder.tvStatus.setText("未开播");
                //已预约，立即预约，预约结束
                if (mDatas.get(position).getIs_reserve() == 1) {
                    //已预约
                    bookViewHolder.tvBook.setText("已预约");
                    bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.search_end_btn));
                    bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.search_book));
                } else if (mDatas.get(position).getSubscribe_status() == 1) {
                    //立即预约
                    bookViewHolder.tvBook.setText("立即预约");
                    bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_search_btn));
                    bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.tab_color));
                } else {
                    //预约结束
                    bookViewHolder.tvBook.setText("预约结束");
                    bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_end_btn));
                    bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.end));
                }
                // Clears any left icon a recycled holder kept from the replay branch, which is the
                // only branch that sets one.
                bookViewHolder.tvBook.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                //直播中
                bookViewHolder.tvStatus.setVisibility(View.GONE);
                // Live now: the badge is hidden, and the time line reads live now instead of
                // showing a date.
                bookViewHolder.tvBook.setText("进入直播");
                bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_fav_btn));
                bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.white));
                bookViewHolder.tvTime.setText("直播中");

                // Shows the bundled image as an animated GIF; the other two branches hide this
                // view again.
                bookViewHolder.ivLivingGray.setVisibility(View.VISIBLE);
                //直接加入动画
                Glide.with(context).asGif().load(R.drawable.icon_living_gray).into(bookViewHolder.ivLivingGray);

                bookViewHolder.tvBook.setCompoundDrawables(null, null, null, null);
                break;
            case 3:
                //回放
                bookViewHolder.ivLivingGray.setVisibility(View.GONE);
                String back = mDatas.get(position).getStart_time().substring(5, 16);
                if (back == null || back.isEmpty()) {
                    bookViewHolder.tvTime.setText(""+mDatas.get(position).getStart_time());
                } else {
                    // Same start-time formatting as the upcoming branch.
                    bookViewHolder.tvTime.setText(""+back.replace("-", "月").replace(" ","日"));
                }
                bookViewHolder.tvStatus.setVisibility(View.VISIBLE);
                bookViewHolder.tvStatus.setText("回放");

                // Replay: the button reads watch and gets a play icon on its left, sized to its
                // own bounds, with 10 pixels between icon and text.
                bookViewHolder.tvBook.setText("观看");
                bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.fav_home_bg));
                bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.fav_color));
                //左侧图标
                Drawable book = context.getDrawable(R.mipmap.icon_live_play);
                bookViewHolder.tvBook.setCompoundDrawablesWithIntrinsicBounds(book, null, null, null);
                bookViewHolder.tvBook.setCompoundDrawablePadding(10);
                break;
        }

        //列表item点击
        bookViewHolder.itemView.setOnClickListener(v -> {
            // The tap handler reads the item at the position captured during this bind and passes
            // its id under the key id.
            context.startActivity(new Intent(context, LiveDetailAct.class)
                    .putExtra("id", mDatas.get(position).getId()));
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class BookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.cv_layout)
        CardView cvLayout;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_living_gray)
        ImageView ivLivingGray;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_book)
        TextView tvBook;

        BookViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated view fields from itemView; the matching binding class performs
            // the lookups.
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(List<LiveListItem> liveList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}

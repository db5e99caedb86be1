/*
 * Fills a RecyclerView with rows built from LiveListItem objects, inflating item_home_list for
 * each holder and filling it in onBindViewHolder. The type given to the constructor is fixed for
 * the adapter and picks one of three row styles. Inside style 0, each item's live_status,
 * is_reserve and subscribe_status pick the badge and the button. setData swaps the list and
 * addData appends to it, and both redraw every row. Row taps go to the listener set by
 * setOnItemClickListener, with the whole list and the tapped index.
 */
package com.company.yijiayi.ui.home.adapter;

import android.content.Context;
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
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LiveListItem> mDatas;
    private Context context;
    /**
     * Row style: 0 shows the live badge, the button and the booking count; 1 shows only a replay
     * badge; 2 hides the badge, the button and the count. Any other value sets none of them.
     */
    private int type;
    private OnItemClickListener listener;

    public HomeListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        this.mDatas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later addData calls append into that same
     * list.
     */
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
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Appending an empty string turns any value into a String, so a null title shows as the
        // text null.
        viewHolder.tvTitle.setText(mDatas.get(position).getTitle() + "");
        viewHolder.tvUpdate.setText(mDatas.get(position).getStart_time() + "");
        switch (type) {
            case 0:
                // Holders are reused and status 3 below hides this button, so it is shown again on
                // each bind before the status decides its look.
                viewHolder.tvSubscribe.setVisibility(View.VISIBLE);
                // Live status 1 shows "starting soon" with a booking button, 2 shows "live now"
                // with an enter button, and 3 shows "replay" with no button.
                switch (mDatas.get(position).getLive_status()) {
                    case 1:
                        viewHolder.tvActionTime.setText("即将开始");
                        // is_reserve is checked first, so an item that is already reserved shows
                        // the reserved label even when subscribe_status is 1.
                        if (mDatas.get(position).getIs_reserve() == 1) {
                            viewHolder.tvSubscribe.setText("已预约");
                            viewHolder.tvSubscribe.setBackground(context.getResources().getDrawable(R.drawable.book_bg_1));
                            viewHolder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.collect_color));
                        } else if (mDatas.get(position).getSubscribe_status() == 1) {
                            viewHolder.tvSubscribe.setText("立即预约");
                            viewHolder.tvSubscribe.setBackground(context.getResources().getDrawable(R.drawable.live_home_bg));
                            viewHolder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.tab_color));
                        } else {
                            viewHolder.tvSubscribe.setText("预约结束");
                            viewHolder.tvSubscribe.setBackground(context.getResources().getDrawable(R.drawable.shape_end_btn));
                            viewHolder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.end));
                        }
                        viewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.now_item));
                        break;
                    case 2:
                        viewHolder.tvActionTime.setText("正在直播");
                        viewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.live_item));
                        // Removes any left, top, right and bottom drawables from the button text
                        // in the live state.
                        viewHolder.tvSubscribe.setCompoundDrawables(null, null, null, null);
                        viewHolder.tvSubscribe.setText("进入直播");
                        viewHolder.tvSubscribe.setBackground(MyApplication.getContext().getDrawable(R.drawable.live_now_bg));
                        viewHolder.tvSubscribe.setTextColor(MyApplication.getContext().getResources().getColor(R.color.live_now));
                        break;
                    case 3:
                        viewHolder.tvActionTime.setText("回放");
                        viewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.subscribe_item));
                        viewHolder.tvSubscribe.setVisibility(View.GONE);
                        break;
                }
                // A reserve_count of 12 produces the text 12人次预约.
                viewHolder.tv_book_num.setVisibility(View.VISIBLE);
                viewHolder.tv_book_num.setText(mDatas.get(position).getReserve_count() + "人次预约");
                break;
            case 1:
                //回放
                viewHolder.tvActionTime.setText("回放");
                viewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.subscribe_item));
                break;
            // Views hidden here stay hidden for the holder, since this adapter's type never
            // changes and nothing shows them again.
            case 2:
                viewHolder.tvActionTime.setVisibility(View.GONE);
                viewHolder.tvSubscribe.setVisibility(View.GONE);
                viewHolder.tv_book_num.setVisibility(View.GONE);
                break;
        }
        // Loads the item image into the background through the project's GlideUtil helper, with a
        // corner radius argument of 30.
        GlideUtil.loadRadiusImg(viewHolder.ivBg, mDatas.get(position).getImg(), 30);
        // The lambda captures position at bind time. The listener gets the current mDatas list, so
        // it reads whatever item sits at that index when tapped.
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(mDatas, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list, possible after setData(null), counts as no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<LiveListItem> list, int pos);
    }

    /**
     * Holds the row's child views, filled by ButterKnife.bind from the ids in the annotations, so
     * each id must exist in item_home_list.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_layout)
        CardView cvLayout;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_action_time)
        TextView tvActionTime;
        @BindView(R.id.tv_subscribe)
        TextView tvSubscribe;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_update)
        TextView tvUpdate;
        @BindView(R.id.tv_book_num)
        TextView tv_book_num;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows live-session items in a RecyclerView, each row inflated from item_live_list and filled
 * from a MoreLiveListBean.DataBean. The caller replaces the list with setData or appends a page
 * with addData, and each is followed by a full refresh. The int passed to the constructor picks
 * one of three row styles in onBindViewHolder: a reservation list with a status badge and a
 * reserve button, a replay list with play counts, or a plain list with play counts and no badge.
 * Row taps go to the listener set with setOnItemClickListener, which receives the whole list and
 * the position.
 */
package com.company.yijiayi.ui.live.adapter;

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
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreLiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, and setData turns null into an empty list, so addData and getItemCount work
     * before any data arrives.
     */
    private List<MoreLiveListBean.DataBean> mDatas;

    /**
     * Row style stays fixed for the adapter's life: 0, 1 or 2 as handled in onBindViewHolder. Any
     * other value sets only the title, time, image and click handler.
     */
    private int type;

    private OnItemClickListener listener;

    public MoreLiveListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        mDatas = new ArrayList<>();

    }

    public void setData(List<MoreLiveListBean.DataBean> list) {
        // Stores the given list itself rather than a copy, so later addData calls append to the
        // caller's list.
        mDatas = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<MoreLiveListBean.DataBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Concatenating with an empty string shows "null" rather than passing null to setText when
        // the bean field is null.
        holder.tvTitle.setText("" + mDatas.get(i).getTitle());
        holder.tvUpdate.setText("" + mDatas.get(i).getStart_time());
        // Each branch sets visibility only for the views it uses. Because type never changes, a
        // recycled holder is only ever rebound by the same branch.
        switch (type) {
            case 0://0预约列表
                holder.tvSubscribe.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.GONE);
                int live_status = mDatas.get(i).getLive_status();//直播状态，1-未直播，2-直播中，3-直播已结束
                switch (live_status) {
                    case 1:
                        holder.tvActionTime.setText("即将开始");
                        // A reservation takes priority over availability: is_reserve 1 gives the
                        // reserved style whatever subscribe_status holds.
                        if (mDatas.get(i).getIs_reserve() == 1) {//是否预约，1预约，0未预约
                            holder.tvSubscribe.setText("已预约");
                            holder.tvSubscribe.setBackground(context.getResources().getDrawable(R.drawable.book_bg_1));
                            holder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.collect_color));
                            holder.tvSubscribe.setCompoundDrawables(null, null, null, null);
                        } else {
                            if (mDatas.get(i).getSubscribe_status() == 1) {//是否可预约，1可预约
                                holder.tvSubscribe.setText("立即预约");
                                holder.tvSubscribe.setBackground(context.getResources().getDrawable(R.drawable.live_home_bg));
                                holder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.tab_color));
                            } else {
                                holder.tvSubscribe.setText("预约结束");
                                holder.tvSubscribe.setBackground(context.getResources().getDrawable(R.drawable.shape_end_btn));
                                holder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.end));
                            }
                        }
                        // Every status-1 row gets the upcoming badge, whether it is reserved, open
                        // or closed.
                        holder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.now_item));
                        break;
                    case 2:
                        holder.tvActionTime.setText("正在直播");
                        holder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.live_item));
                        holder.tvSubscribe.setCompoundDrawables(null, null, null, null);
                        holder.tvSubscribe.setText("进入直播");
                        holder.tvSubscribe.setBackground(MyApplication.getContext().getDrawable(R.drawable.live_now_bg));
                        holder.tvSubscribe.setTextColor(MyApplication.getContext().getResources().getColor(R.color.live_now));
                        break;
                    case 3:
                        holder.tvActionTime.setText("回放");
                        holder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.subscribe_item));
                        // An ended session has no action; a reused holder may still show one.
                        holder.tvSubscribe.setVisibility(View.GONE);
                        break;
                }
                // The reserve count is shown for every live status in the reservation list, ended
                // sessions included.
                holder.tv_book_num.setVisibility(View.VISIBLE);
                holder.tv_book_num.setText(mDatas.get(i).getReserve_count() + "人次预约");
                break;
            case 1:
                holder.tvActionTime.setText("回放");
                holder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.subscribe_item));
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.tv_book_num.setVisibility(View.GONE);
                // The play count goes through conversion, so 25000 becomes "2.50万". tv_book_num is
                // hidden because this list has no reservations.
                holder.tvNum.setText(conversion(mDatas.get(i).getPlay_count(), 2) + "人次播放");
                break;
            case 2:
                holder.tvActionTime.setVisibility(View.GONE);
                holder.tvSubscribe.setVisibility(View.GONE);
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.tv_book_num.setVisibility(View.GONE);
                holder.tvNum.setText(conversion(mDatas.get(i).getPlay_count(), 2) + "人次播放");
                break;
        }
        // 30 is the radius argument to GlideUtil. The image loads for every type.
        GlideUtil.loadRadiusImg(holder.ivBg, mDatas.get(i).getImg(), 30);

        // The lambda captures the position i from bind time and passes it together with the
        // current mDatas list.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(mDatas, i);
            }
        });
    }

    /**
     * Returns the raw long when num is 10000 or less, otherwise a string in units of 万 with
     * decimal places. For example, 10000 stays 10000, while 123456 with decimal 2 gives 12.3456,
     * formatted as "12.35万". Callers concatenate the result, so the Object return type only
     * matters through string conversion.
     */
    private Object conversion(long num, int decimal) {
        //num:数字 decimal:保留几位小数
        if (num > 10000L) {
            String formatWithDecimal = "%." + decimal + "f";//拼接几位小数的表达式
            // Dividing by 10000.0 keeps the fraction. Integer division would drop it.
            return String.format(formatWithDecimal, num / 10000.0) + "万";
        }
        return num;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_layout)
        CardView cvLayout;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_update)
        TextView tvUpdate;
        @BindView(R.id.tv_book_num)
        TextView tv_book_num;

        @BindView(R.id.tv_num)
        TextView tvNum;

        @BindView(R.id.tv_action_time)
        TextView tvActionTime;
        @BindView(R.id.tv_subscribe)
        TextView tvSubscribe;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Receives the adapter's current list, not a copy, together with the tapped row's position
     * from bind time.
     */
    public interface OnItemClickListener {
        public void onItemClick(List<MoreLiveListBean.DataBean> datas, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}

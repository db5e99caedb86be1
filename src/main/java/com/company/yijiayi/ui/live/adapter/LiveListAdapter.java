/*
 * Shows live sessions as cards in a RecyclerView, each row inflated from one layout and filled by
 * onBindViewHolder from the LiveListItem at its position. The type given at construction picks one
 * of three row styles: upcoming sessions with a reservation button and count, replays with a play
 * count, or a bare title card with a play count. setData replaces the list and addData appends to
 * it, and both redraw every row. A tap on a row is passed to the listener set through
 * setOnItemClickListener, if one is set.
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
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LiveListItem> mDatas;
    /**
     * Row style: 0 shows live status and reservations, 1 shows replays with play counts, 2 shows
     * only title, image and play count. Any other value leaves the status views as the layout
     * declared them.
     */
    private int type;
    private int liveId;

    public LiveListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        this.mDatas = new ArrayList<>();
    }

    public LiveListAdapter(Context context, int type, int liveId) {
        this.context = context;
        this.type = type;
        this.liveId = liveId;
        this.mDatas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear after the
     * next redraw. A null list makes getItemCount report zero.
     */
    public void setData(List<LiveListItem> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list setData last stored, so that list must accept addAll.
     */
    public void addData(List<LiveListItem> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Concatenating with an empty string turns the value into text, so a null title shows as
        // the word null rather than failing.
        viewHolder.tvTitle.setText(mDatas.get(position).getTitle() + "");
        viewHolder.tvUpdate.setText(mDatas.get(position).getStart_time() + "");


        switch (type) {
            case 0:
                viewHolder.tvSubscribe.setVisibility(View.VISIBLE);
                viewHolder.tvNum.setVisibility(View.GONE);


                // Each status sets the action label's text and background and the button's look. A
                // status outside 1 to 3 changes neither, so a recycled holder keeps its previous
                // row's look.
                switch (mDatas.get(position).getLive_status()) {
                    case 1:  //未开播
                        viewHolder.tvActionTime.setText("即将开始");
                        // An existing reservation takes precedence over subscribe_status. Only
                        // when is_reserve is not 1 does subscribe_status 1 offer booking, and any
                        // other value shows booking as closed.
                        if(mDatas.get(position).getIs_reserve() == 1){   //已预约
                            viewHolder.tvSubscribe.setText("已预约");
                            viewHolder.tvSubscribe.setBackground(context.getResources().getDrawable(R.drawable.book_bg_1));
                            viewHolder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.collect_color));
                            viewHolder.tvSubscribe.setCompoundDrawables(null, null, null, null);


                        }else{
                            if(mDatas.get(position).getSubscribe_status()==1){  //未预约
                                viewHolder.tvSubscribe.setText("立即预约");
                                viewHolder.tvSubscribe.setBackground(context.getResources().getDrawable(R.drawable.live_home_bg));
                                viewHolder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.tab_color));
                            }else{
                                viewHolder.tvSubscribe.setText("预约结束");
                                viewHolder.tvSubscribe.setBackground(context.getResources().getDrawable(R.drawable.shape_end_btn));
                                viewHolder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.end));
                            }
                        }

                        viewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.now_item));


                        break;
                    case 2:  //正在直播

                        viewHolder.tvActionTime.setText("正在直播");
                        viewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.live_item));

                        viewHolder.tvSubscribe.setCompoundDrawables(null, null, null, null);
                        viewHolder.tvSubscribe.setText("进入直播");
                        viewHolder.tvSubscribe.setBackground(MyApplication.getContext().getDrawable(R.drawable.live_now_bg));
                        viewHolder.tvSubscribe.setTextColor(MyApplication.getContext().getResources().getColor(R.color.live_now));

                        break;
                    case 3:  //已结束

                        viewHolder.tvActionTime.setText("回放");
                        viewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.subscribe_item));
                        // An ended session has no action; a reused holder may still show one.
                        viewHolder.tvSubscribe.setVisibility(View.GONE);
                        break;
                }
                // The reservation count is shown for every status of style 0, including ended
                // sessions.
                viewHolder.tv_book_num.setVisibility(View.VISIBLE);
                viewHolder.tv_book_num.setText(mDatas.get(position).getReserve_count() + "人次预约");



                break;
            case 1:
                viewHolder.tvActionTime.setText("回放");
                viewHolder.tvActionTime.setBackground(MyApplication.getContext().getDrawable(R.drawable.subscribe_item));
                viewHolder.tvNum.setVisibility(View.VISIBLE);
                // The play count goes through conversion with two decimals, so 12345 becomes 1.23万
                // while 9876 stays 9876.
                viewHolder.tvNum.setText(conversion(mDatas.get(position).getPlay_count(),2) + "人次播放");

                viewHolder.tv_book_num.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.tvActionTime.setVisibility(View.GONE);
                viewHolder.tvSubscribe.setVisibility(View.GONE);
                viewHolder.tvNum.setVisibility(View.VISIBLE);

                viewHolder.tv_book_num.setVisibility(View.GONE);
                viewHolder.tvNum.setText(conversion(mDatas.get(position).getPlay_count(),2) + "人次播放");
                break;
        }

        GlideUtil.loadRadiusImg(viewHolder.ivBg, mDatas.get(position).getImg(), 5);

        // The lambda captures position at bind time but reads listener and mDatas when tapped. A
        // listener set after binding therefore still receives clicks, along with the whole current
        // list and that position.
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(mDatas, position);
            }
        });


    }

    /**
     * Returns a String for counts above 10000 and the unchanged long otherwise, so callers can
     * only concatenate the result. The value is divided by 10000 and formatted with a %.nf pattern
     * built from count: num 25000 with count 2 gives 2.50万. Exactly 10000 is not above the limit
     * and prints as 10000. String.format uses the default locale, which decides the decimal
     * separator.
     */
    private Object conversion(long num, int count) {
        if (num > 10000) {
            String format = "%." + count + "f";//控制小数点后几位
            return String.format(format, (double) num / 10000) + "万";
        } else {
            return num;
        }
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.tv_book_num)
        TextView tv_book_num;

        @BindView(R.id.tv_subscribe)
        TextView tvSubscribe;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Optional; no click callback runs while it is null.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(List<LiveListItem> teamList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Drives the home live-stream list: each LiveListItem becomes a home_live_list row whose badge,
 * time label and booking button are chosen by live_status, is_reserve and subscribe_status.
 * Tapping a row, or the button of a live row, passes the list and the index to the
 * OnItemClickListener. Tapping the button of an upcoming row sends a reserve or cancel request
 * through RetrofitClient with the stored TOKEN. On success it only posts UpdateType(7) on EventBus
 * and does not change the row here. setData replaces the list and addData appends to it, each
 * followed by a full redraw.
 */
package com.company.yijiayi.ui.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.yijiayi.R;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.utils.shared.SharedManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeLiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller after setData, since the list passed in is kept as is. The click
     * lambdas read it again at the moment of the tap.
     */
    private List<LiveListItem> mDatas;
    private Context context;
    private OnItemClickListener listener;

    public HomeLiveListAdapter(Context context) {
        this.context = context;
        this.mDatas = new ArrayList<>();
    }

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
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_live_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        GlideUtil.loadRadiusImg(viewHolder.newsBg, mDatas.get(position).getImg(), 5);
        viewHolder.tvLiveTitle.setText(mDatas.get(position).getTitle() + "");
        viewHolder.tvNum.setText(mDatas.get(position).getReserve_count() + "人次预约");
        // Only statuses 1 and 2 are handled. Any other value leaves the badge, time and button as
        // the reused holder last had them.
        switch (mDatas.get(position).getLive_status()) {
            case 1:
                //未开播
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                // Hides the live icon and clears the status drawables, undoing what status 2 sets
                // on a reused holder.
                viewHolder.ivLivingWhite.setVisibility(View.GONE);
                viewHolder.tvStatus.setText("预告");
                viewHolder.rlLeft.setBackground(context.getDrawable(R.drawable.home_live));
                viewHolder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                //开始时间取 MM-dd HH:mm 一段，转为 MM月dd日HH:mm
                String start_time = mDatas.get(position).getStart_time();
                // Takes characters 5 through 15, which for a value shaped yyyy-MM-dd HH:mm:ss is
                // MM-dd HH:mm. A null or shorter value gives null, and the raw text is used
                // instead.
                String sub_time = start_time != null && start_time.length() >= 16 ? start_time.substring(5, 16) : null;
                if (sub_time != null && !sub_time.isEmpty()) {
                    // Turns MM-dd HH:mm into MM月dd日HH:mm by replacing the single hyphen and the
                    // single space in the slice.
                    viewHolder.tvTime.setText(sub_time.replace("-", "月").replace(" ", "日") + "");
                    Log.e("Time", sub_time.replace("-", "月").replace(" ", "日") + "");
                } else {
                    viewHolder.tvTime.setText(mDatas.get(position).getStart_time() + "");
                }

                // is_reserve wins over subscribe_status, so a reserved item shows 已预约 even while
                // booking is open. If neither holds, the button reads 预约结束.
                if (mDatas.get(position).getIs_reserve() == 1) {
                    viewHolder.tvBook.setText("已预约");
                    viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_end_btn1));
                    viewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.collect_color));
                } else if (mDatas.get(position).getSubscribe_status() == 1) {
                    viewHolder.tvBook.setText("预约");
                    viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_verify_btn2));
                    viewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.tab_color));
                } else {
                    viewHolder.tvBook.setText("预约结束");
                    viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_end_btn));
                    viewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.collect_color));
                }
                break;
            case 2:
                viewHolder.ivLivingWhite.setVisibility(View.VISIBLE);
                // Loads the animated icon with Glide as a GIF. Status 1 rows hide this view, so it
                // is made visible first.
                Glide.with(context).asGif().load(R.drawable.icon_living_white).into(viewHolder.ivLivingWhite);
                viewHolder.tvStatus.setText("直播中");
                viewHolder.rlLeft.setBackground(context.getDrawable(R.drawable.home_reserve_live));
                // The time label is hidden for live rows and shown again for status 1, since
                // holders are reused.
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.tvBook.setText("进入直播");
                viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_fav_btn));
                viewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(mDatas, position);
            }
        });
        // For a live row the button acts like tapping the row. Otherwise it cancels when isOrder(),
        // a different field from the is_reserve flag that picks the label, or reserves while
        // booking is open (subscribe_status 1).
        viewHolder.tvBook.setOnClickListener(view -> {            //预约接口
            // Reads the item at click time from the current list, using the index captured at bind
            // time.
            if (mDatas.get(position).getLive_status() == 2) {
                if (listener != null) {
                    listener.onItemClick(mDatas, position);
                }
            } else {
                if (mDatas.get(position).isOrder()) {  //取消预约
                    // Both requests carry the stored "TOKEN" value. On success they post
                    // UpdateType(7), and the lists that reload on it show the new state.
                    RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().cancelOrderLive(mDatas.get(position).getId(), SharedManager.getStringFlag("TOKEN")),
                            onSuccess -> {
                                EventBus.getDefault().post(new UpdateType(7));
                            }, onError -> {
                            });
                } else if (mDatas.get(position).getSubscribe_status() == 1) {//预约
                    // Only sent while booking is open. When neither isOrder() nor subscribe_status
                    // 1 holds, the tap does nothing.
                    RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().orderLive(mDatas.get(position).getId(), SharedManager.getStringFlag("TOKEN")),
                            onSuccess -> {
                                EventBus.getDefault().post(new UpdateType(7));
                            }, onError -> {
                            });
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<LiveListItem> list, int pos);
    }

    /**
     * Child views of one row, assigned by ButterKnife.bind through the binding class, so every id
     * must exist in home_live_list.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_bg)
        ImageView newsBg;
        @BindView(R.id.iv_living_white)
        ImageView ivLivingWhite;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_left)
        RelativeLayout rlLeft;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_live_title)
        TextView tvLiveTitle;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_book)
        TextView tvBook;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

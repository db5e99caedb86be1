/*
 * Lists more live sessions as cards built from the item_my_fav_list layout, filling each from a
 * MoreLiveListBean.DataBean. The type chosen at construction selects either live rows, whose time,
 * status tag and button depend on live and reservation status, or a simpler row with the raw start
 * time and a view button. setData replaces and addData extends the list, each redrawing all rows.
 * A tap opens the login screen when no TOKEN is stored, and otherwise the detail screen for that
 * item.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.yijiayi.R;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.utils.shared.SharedManager;

import java.util.ArrayList;
import java.util.List;

public class MoreLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MoreLiveListBean.DataBean> mDatas;
    /**
     * 0 gives live rows with status handling and 1 gives plain rows. Other values set only the
     * image and title.
     */
    private int type;

    public MoreLiveAdapter(Context context, int type) {
        this.context = context;
        this.mDatas = new ArrayList<>();
        this.type = type;
    }

    public void setData(List<MoreLiveListBean.DataBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void addData(List<MoreLiveListBean.DataBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fav_list, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookViewHolder viewHolder = (BookViewHolder) holder;

        GlideUtil.loadRadiusImg(viewHolder.ivBg, mDatas.get(position).getImg(), 5);
        viewHolder.tvTitle.setText(mDatas.get(position).getTitle() + "");

        switch (type) {
            case 0:   //直播

                // Statuses 1 and 3 share the not-yet-started layout, and 2 is the live layout. Any
                // other status leaves tvTime, tvBook, tvStatus and the gif view untouched.
                switch (mDatas.get(position).getLive_status()) {
                    case 1:
                    case 3:
                        viewHolder.ivLivingGray.setVisibility(View.GONE);
                        // month-day hour:minute part of the start time, when it is long enough
                        String startTime = mDatas.get(position).getStart_time();
                        // For a start time in yyyy-MM-dd HH:mm form, characters 5 up to 16 give
                        // MM-dd HH:mm, and the next step turns the hyphen into 月 and the space
                        // into 日. A null start time, or one shorter than 16 characters, skips the
                        // cut so substring cannot throw. In that case the raw value is shown, with
                        // null printed as the word null.
                        String yearSub = startTime != null && startTime.length() >= 16 ? startTime.substring(5, 16) : null;
                        if (yearSub == null || yearSub.isEmpty()) {
                            viewHolder.tvTime.setText(mDatas.get(position).getStart_time() + "");
                        } else {
                            viewHolder.tvTime.setText(yearSub.replace("-", "月").replace(" ", "日") + "");

                        }
                        viewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                        // is_reserve 1 takes precedence. Otherwise subscribe_status 1 offers
                        // booking and any other value shows booking as ended.
                        if(mDatas.get(position).getIs_reserve() == 1){   //已预约
                            viewHolder.tvBook.setText("已预约");
                            viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_end_btn));
                            viewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.collect_color));

                        }else{
                            if(mDatas.get(position).getSubscribe_status()==1){  //未预约
                                viewHolder.tvBook.setText("预约");
                                viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_verify_btn));
                                viewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.tab_color));
                            }else{
                                viewHolder.tvBook.setText("预约结束");
                                viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_end_btn));
                                viewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.end));
                            }
                        }

                        // The tag reads not started for both status 1 and status 3.
                        viewHolder.tvStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvStatus.setText("未开播");
                        break;
                    case 2:  //正在直播

                        // Shows the animated living icon, loaded as a GIF by Glide, and hides the
                        // status tag. The time label then reads 直播中 instead of a time.
                        viewHolder.ivLivingGray.setVisibility(View.VISIBLE);
                        Glide.with(context).asGif().load(R.drawable.icon_living_gray).into(viewHolder.ivLivingGray);
                        viewHolder.tvStatus.setVisibility(View.GONE);

                        viewHolder.tvBook.setText("进入直播");
                        viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_fav_btn));
                        viewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.white));

                        viewHolder.tvTime.setText("直播中");
                        break;
                }
                break;
            // Plain rows do not touch tvStatus or the gif view, so those keep whatever the layout
            // declares.
            case 1:
                viewHolder.tvTime.setText(mDatas.get(position).getStart_time() + "");
                viewHolder.tvBook.setText("查看");

                viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.fav_home_bg));
                viewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.fav_color));
                break;
        }


        // The token is read at click time, so logging in after the list is drawn takes effect
        // without rebinding. A null or empty token opens LoginByPhoneAct instead of the detail
        // screen.
        viewHolder.itemView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                context.startActivity(new Intent(context, LoginByPhoneAct.class));
            } else {
                // The tapped item's id is passed under the key id, using the position captured
                // when the row was bound.
                context.startActivity(new Intent(context, LiveDetailAct.class).putExtra("id", mDatas.get(position).getId()));

            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero when setData stored null.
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

        BookViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(List<LiveListItem> teamList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

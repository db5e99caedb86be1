/*
 * Renders a list of FollowBean.DataBean items in rows inflated from item_my_fav_list, with a
 * display mode fixed by type at construction. setData swaps in a new list and addData appends to
 * the current one, and both refresh every row. onBindViewHolder puts each item's image, title and
 * start time into the holder's views, and picks the button text and colors from type and live
 * status. Tapping a row opens LiveDetailAct for that item.
 */
package com.company.yijiayi.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class footListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty ArrayList, so counting and appending work before any data arrives.
     */
    private List<FollowBean.DataBean> mDatas;
    private Context context;
    private OnItemClickListener listener;
    /**
     * The values 0 and 1 select the two layouts driven by live status in onBindViewHolder. Any
     * other value selects the layout that wraps start_time in fixed text and adds an icon.
     */
    private int type;

    public footListAdapter(Context context,int type) {
        this.context = context;
        mDatas = new ArrayList<>();
        this.type = type;
    }

    /**
     * Keeps the caller's list object itself, so a later addData appends into that same list.
     */
    public void setData(List<FollowBean.DataBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();

    }

    /**
     * notifyDataSetChanged rebinds every row, not just the appended ones.
     */
    public void addData(List<FollowBean.DataBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout. attachToRoot is false because RecyclerView
        // adds the row itself.
        return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fav_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookViewHolder bookViewHolder = (BookViewHolder) holder;
        // Loads the item image into ivBg through GlideUtil with a corner radius of 5.
        GlideUtil.loadRadiusImg(bookViewHolder.ivBg,mDatas.get(position).getImg(),5);
        bookViewHolder.tvTitle.setText(mDatas.get(position).getTitle()+"");
        // With type 0, statuses 1 and 3 show tvStatus with a label, the start time and a plain
        // button. Status 2 hides tvStatus, shows the animated icon and uses a
        // white-on-shape_fav_btn button.
        if (type == 0) {//直播
            switch (mDatas.get(position).getLive_status()){
                case 1://未开播
                    // Hiding ivLivingGray is needed because a recycled holder may still show the
                    // icon from a status 2 row.
                    bookViewHolder.ivLivingGray.setVisibility(View.GONE);
                    bookViewHolder.tvStatus.setVisibility(View.VISIBLE);
                    bookViewHolder.tvTime.setText(mDatas.get(position).getStart_time()+"");
                    bookViewHolder.tvStatus.setText("未开播");
                    bookViewHolder.tvBook.setText("查看");
                    bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.fav_home_bg));
                    bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.fav_color));

                    break;
                case 2://直播中
                    bookViewHolder.tvStatus.setVisibility(View.GONE);
                    bookViewHolder.tvBook.setText("进入直播");
                    bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_fav_btn));
                    bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.white));
                    bookViewHolder.tvTime.setText("直播中");
                    bookViewHolder.ivLivingGray.setVisibility(View.VISIBLE);
                    // asGif makes Glide decode icon_living_gray as an animated image and play it
                    // in ivLivingGray.
                    Glide.with(context).asGif().load(R.drawable.icon_living_gray).into(bookViewHolder.ivLivingGray);
                    break;
                case 3://已结束
                    bookViewHolder.ivLivingGray.setVisibility(View.GONE);
                    bookViewHolder.tvStatus.setVisibility(View.VISIBLE);
                    bookViewHolder.tvTime.setText(mDatas.get(position).getStart_time()+"");
                    bookViewHolder.tvStatus.setText("回放");
                    bookViewHolder.tvBook.setText("查看");
                    bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.fav_home_bg));
                    bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.fav_color));
                    break;
            }
        }else if (type == 1){
            // In type 1 the status label is hidden for every item. Statuses 1 and 3 share one
            // branch, which differs from status 2 only in the icon, time text and button.
            bookViewHolder.tvStatus.setVisibility(View.GONE);
            switch (mDatas.get(position).getLive_status()) {
                case 1://未开播
                case 3://已结束
                    bookViewHolder.ivLivingGray.setVisibility(View.GONE);
                    bookViewHolder.tvTime.setText(mDatas.get(position).getStart_time() + "");
                    bookViewHolder.tvBook.setText("查看");
                    bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.fav_home_bg));
                    bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.fav_color));
                    break;
                case 2://直播中
                    bookViewHolder.tvBook.setText("进入直播");
                    bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_fav_btn));
                    bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.white));
                    bookViewHolder.tvTime.setText("直播中");
                    bookViewHolder.ivLivingGray.setVisibility(View.VISIBLE);
                    Glide.with(context).asGif().load(R.drawable.icon_living_gray).into(bookViewHolder.ivLivingGray);
                    break;
            }
        }else {
            // The start_time value is wrapped in fixed text, so a start_time of 12 shows as
            // 已更新12期.
            bookViewHolder.tvTime.setText("已更新"+mDatas.get(position).getStart_time()+"期");
            bookViewHolder.tvBook.setText("查看");
            bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.fav_home_bg));
            bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.fav_color));
            // Puts icon_collect_sub left of the button text at its own size, with 10 pixels
            // between the icon and the text.
            bookViewHolder.tvBook.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_collect_sub), null, null, null);// 设置左图标
            bookViewHolder.tvBook.setCompoundDrawablePadding(10);
        }
        bookViewHolder.itemView.setOnClickListener(v->{
            // Passes the row item's id to LiveDetailAct under the extra key "id".
            context.startActivity(new Intent(context, LiveDetailAct.class).putExtra("id",mDatas.get(position).getId()));
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setData has stored null, so the list shows no rows.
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

    public interface OnItemClickListener{
        void onItemClick(List<LiveListItem> liveListItems,int pos);

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

}

/*
 * Shows a favourites list of LiveListItem rows. Their look depends on the type passed to the
 * constructor and, for types 0 and 1, on each item's live status. Every row gets a rounded cover
 * and title; onBindViewHolder then sets the time text, status label, action button and animated
 * live icon. setData replaces the list, addData appends to it, and both redraw all rows. Row
 * clicks go to a listener set through setOnItemClickListener, which receives the whole list and
 * the row position.
 */
package com.company.yijiayi.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.company.yijiayi.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyFavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LiveListItem> mDatas;
    private OnItemClickListener listener;
    /**
     * Chooses the row style: 0 and 1 are live layouts, and any other value uses the update-count
     * layout in the default branch.
     */
    private int type = 0;


    /**
     * type is stored and read on every bind.
     */
    public MyFavAdapter(Context context, int type) {
        this.context = context;
        mDatas = new ArrayList<>();
        this.type = type;
    }

    public void setData(List<LiveListItem> data) {
        // Keeps the passed list itself, so addData later appends to the caller's list.
        this.mDatas = data;
        notifyDataSetChanged();
    }

    public void addData(List<LiveListItem> data) {
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fav_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BookViewHolder bookViewHolder = (BookViewHolder) holder;
        GlideUtil.loadRadiusImg(bookViewHolder.ivBg, mDatas.get(position).getImg(), 5);
        // The empty-string prefix turns a null title into the text null instead of passing null to
        // setText.
        bookViewHolder.tvTitle.setText("" + mDatas.get(position).getTitle());
        switch (type) {
            case 0:
                // Made visible up front because a recycled holder may have hidden it under live
                // status 2, and case 2 hides it again.
                bookViewHolder.tvStatus.setVisibility(View.VISIBLE);
                switch (mDatas.get(position).getLive_status()) {
                    case 1://直播筹备中
                        bookViewHolder.ivLivingGray.setVisibility(View.GONE);
                        // Keeps characters 5 to 15 of start_time; for text shaped like yyyy-MM-dd
                        // HH:mm:ss that is MM-dd HH:mm, which the replaces turn into MM月dd日HH:mm.
                        // substring throws StringIndexOutOfBoundsException when start_time is
                        // shorter than 16 characters.
                        String start_time = mDatas.get(position).getStart_time().substring(5, 16);
                        if (start_time != null && !start_time.isEmpty()) {
                            bookViewHolder.tvTime.setText("" + start_time.replace("-", "月").replace(" ", "日"));
                        } else {
                            bookViewHolder.tvTime.setText("" + mDatas.get(position).getStart_time());
                        }
                        bookViewHolder.tvStatus.setText("未开播");
                        bookViewHolder.tvBook.setText("查看");
                        // Not-started rows use the fav_home_bg button with fav_color text and a
                        // play icon set 10 px from the label.
                        bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.fav_home_bg));
                        bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.fav_color));
                        bookViewHolder.tvBook.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_live_play), null, null, null);
                        bookViewHolder.tvBook.setCompoundDrawablePadding(10);
                        break;
                    case 2://正在直播
                        // Live rows show the animated gray icon and hide the status label; the
                        // button switches to the shape_fav_btn background with white text.
                        bookViewHolder.ivLivingGray.setVisibility(View.VISIBLE);
                        bookViewHolder.tvStatus.setVisibility(View.GONE);
                        bookViewHolder.tvBook.setText("进入直播");
                        bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_fav_btn));
                        bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.white));
                        bookViewHolder.tvTime.setText("直播中");
                        bookViewHolder.ivLivingGray.setVisibility(View.VISIBLE);
                        // asGif makes Glide decode the resource as an animated GIF, so the icon
                        // plays rather than showing a still frame.
                        Glide.with(context).asGif().load(R.drawable.icon_living_gray).into(bookViewHolder.ivLivingGray);
                        break;
                    // Same time and button treatment as status 1, but labelled as a replay.
                    case 3://已经开播了
                        bookViewHolder.ivLivingGray.setVisibility(View.GONE);
                        String start_time1 = mDatas.get(position).getStart_time().substring(5, 16);
                        if (start_time1 != null && !start_time1.isEmpty()) {
                            bookViewHolder.tvTime.setText("" + start_time1.replace("-", "月").replace(" ", "日"));
                        } else {
                            bookViewHolder.tvTime.setText("" + mDatas.get(position).getStart_time());
                        }
                        bookViewHolder.tvStatus.setText("回放");
                        bookViewHolder.tvBook.setText("查看");
                        bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.fav_home_bg));
                        bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.fav_color));
                        bookViewHolder.tvBook.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_live_play), null, null, null);
                        bookViewHolder.tvBook.setCompoundDrawablePadding(10);
                        break;
                }
                break;
            case 1:
                // Type 1 never shows the status label, and it hides the live icon first so that
                // only status 2 turns it back on.
                bookViewHolder.tvStatus.setVisibility(View.GONE);
                bookViewHolder.ivLivingGray.setVisibility(View.GONE);
                switch (mDatas.get(position).getLive_status()) {
                    // Statuses 1 and 3 share one look here: the formatted start time and the
                    // fav_home_bg button.
                    case 1:
                    case 3:
                        String start_time = mDatas.get(position).getStart_time().substring(5, 16);
                        if (start_time != null && !start_time.isEmpty()) {
                            bookViewHolder.tvTime.setText("" + start_time.replace("-", "月").replace(" ", "日"));
                        } else {
                            bookViewHolder.tvTime.setText("" + mDatas.get(position).getStart_time());
                        }
                        bookViewHolder.tvBook.setText("查看");
                        bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.fav_home_bg));
                        bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.fav_color));
                        break;
                    case 2:
                        bookViewHolder.ivLivingGray.setVisibility(View.VISIBLE);
                        bookViewHolder.tvBook.setText("进入直播");
                        bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.shape_fav_btn));
                        bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.white));
                        bookViewHolder.tvTime.setText("直播中");
                        bookViewHolder.ivLivingGray.setVisibility(View.VISIBLE);
                        Glide.with(context).asGif().load(R.drawable.icon_living_gray).into(bookViewHolder.ivLivingGray);
                        break;

                }
                break;
            default:
                bookViewHolder.tvStatus.setVisibility(View.GONE);
                // This style reads start_time as an episode count, so a value of 12 shows as
                // 已更新12期; the button uses the collect icon instead of the play icon.
                bookViewHolder.tvTime.setText("已更新" + mDatas.get(position).getStart_time() + "期");
                bookViewHolder.tvBook.setText("查看");
                bookViewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.fav_home_bg));
                bookViewHolder.tvBook.setTextColor(context.getResources().getColor(R.color.fav_color));
                bookViewHolder.tvBook.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_collect_sub), null, null, null);
                bookViewHolder.tvBook.setCompoundDrawablePadding(10);
                break;
        }
        // The lambda captures the position at bind time and reads listener only when clicked, so a
        // listener set after binding still fires; nothing happens while it is null.
        bookViewHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(mDatas, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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
            // Fills the seven @BindView fields through the generated binding before any bind reads
            // them.
            ButterKnife.bind(this, view);

        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter's current list at click time, not a copy, and the clicked row's
         * index in it.
         */
        void onItemClick(List<LiveListItem> data, int position);
    }

    /**
     * Can be called before or after rows are bound, since clicks read the field each time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Lists booked live sessions with a cover, a title, and either a live-now state or the formatted
 * start time. The type chosen at construction picks one of two row layouts for every row. Row taps
 * go to an OnItemClickListener set by the caller. The button on each row acts as a row tap for a
 * session that is live, and otherwise sends a cancel-booking request; a success posts
 * UpdateType(7) on EventBus for subscribers.
 */
package com.company.yijiayi.ui.live.adapter;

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
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.utils.shared.SharedManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LiveListItem> mDatas;
    /**
     * Fixed for the adapter's life: 1 selects item_live_book_list3, and any other value selects
     * item_live_book_list2.
     */
    private int type;


    public LiveBookAdapter(Context context, int type) {
        this.context = context;
        mDatas = new ArrayList<>();
        this.type = type;
    }

    public void setData(List<LiveListItem> mDatas) {
        // The caller's list is kept as is, not copied; null makes getItemCount return 0.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void addData(List<LiveListItem> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type == 1)
            return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_book_list3, parent, false));
        else
            return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_book_list2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BookViewHolder) {
            BookViewHolder myHolder = (BookViewHolder) holder;
            GlideUtil.loadRadiusImg(myHolder.ivBg, mDatas.get(position).getImg(), 5);
            myHolder.tvTitle.setText("" + mDatas.get(position).getTitle());

            // Status 2 is treated as live: the time text reads live now, the button reads enter
            // live, and the animated indicator is shown.
            if (mDatas.get(position).getLive_status() == 2) {
                myHolder.tvTime.setText("直播中");
                myHolder.tvBook.setText("进入直播");
                myHolder.ivLivingGray.setVisibility(View.VISIBLE);
                // The indicator is a GIF resource loaded through Glide so that it animates.
                Glide.with(context).asGif().load(R.drawable.icon_living_gray).into(myHolder.ivLivingGray);
            } else {
                // As in ListLiveAdapter, "yyyy-MM-dd HH:mm:ss" becomes "MM月dd日HH:mm", and
                // start_time needs at least 16 characters.
                String date = mDatas.get(position).getStart_time().substring(5, 16);
                if (date != null && !date.isEmpty())
                    myHolder.tvTime.setText("" + date.replace("-", "月").replace(" ", "日"));
                else
                    myHolder.tvTime.setText("" + mDatas.get(position).getStart_time());
                myHolder.tvBook.setText("取消预约");
                // Hiding the indicator here matters because holders are recycled, and a holder
                // last used for a live row would otherwise still show it.
                myHolder.ivLivingGray.setVisibility(View.GONE);
            }
            myHolder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener gets the whole list and the position captured when this row was
                    // bound, not a single item.
                    listener.onItemClick(mDatas, position);
                }
            });

            // A live that is on is entered like a row tap. Otherwise sends the cancel request with
            // this item's id and the stored token. Only a successful response posts UpdateType(7);
            // the error callback does nothing, and the row is not changed here.
            myHolder.tvBook.setOnClickListener(v -> {
                if (mDatas.get(position).getLive_status() == 2) {
                    myHolder.itemView.performClick();
                    return;
                }
                RetrofitClient.postObservable(
                        RetrofitClient.getInstance().getApi().cancelOrderLive(
                                mDatas.get(position).getId(),
                                SharedManager.getStringFlag("TOKEN"))
                        , response -> {
                            EventBus.getDefault().post(new UpdateType(7));
                        }, throwable -> {
                        });

            });
        }

    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Must be called before rows are tapped for taps to do anything; with no listener, both row
     * taps and the enter-live button are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(List<LiveListItem> list, int pos);
    }


    class BookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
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

        BookViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Fills a RecyclerView with message rows, each showing a MsgBean's time, title and description
 * above one fixed background image with rounded corners. Rows are inflated from item_msg_list, and
 * ButterKnife finds their views when each holder is built. setData swaps in a new list and addData
 * appends to the current one; both redraw every row.
 */
package com.company.yijiayi.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.company.yijiayi.MyApplication;
import com.company.yijiayi.R;
import com.company.yijiayi.ui.mine.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

//消息
public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<MsgBean> mDatas;


    public MsgAdapter(Context context) {
        this.context = context;
        mDatas = new ArrayList<>();
    }

    public void setData(List<MsgBean> data) {
        // The caller's list is kept by reference, so later addData calls append to that same list.
        this.mDatas = data;
        notifyDataSetChanged();
    }

    public void addData(List<MsgBean> data) {
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one kind of holder is ever created, so this cast always holds.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tvTime.setText(mDatas.get(position).getTime());
        myViewHolder.tvMsgTitle.setText(mDatas.get(position).getTitle());
        myViewHolder.tvMsgDesc.setText(mDatas.get(position).getDesc());
        // RoundedCorners takes its radius in pixels, so the corners are 30 px at any screen
        // density; none_data shows while loading and on error.
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(MyApplication.getContext())
                .load(R.mipmap.msg_bg).centerCrop()
                .error(R.mipmap.none_data).placeholder(R.mipmap.none_data)
                .apply(myOptions).into(myViewHolder.ivBg);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_msg_title)
        TextView tvMsgTitle;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_msg_desc)
        TextView tvMsgDesc;

        MyViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields before onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }

}

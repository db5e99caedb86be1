/*
 * Shows DutyBean items in a RecyclerView, one row per item with its date and work description,
 * using the item_duty_list layout. Callers replace the list with setData or append to it with
 * addData, and both calls redraw every row.
 */
package com.company.yijiayi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.ui.live.bean.DutyBean;

import java.util.ArrayList;
import java.util.List;

public class DutyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DutyBean> mDatas;


    public DutyListAdapter(Context context) {
        this.context = context;
        mDatas = new ArrayList<>();
    }

    public void setData(List<DutyBean> mDatas) {
        // A null list becomes an empty one, so getItemCount and addData keep working; a non-null
        // list is kept as given, not copied.
        this.mDatas = mDatas != null ? mDatas : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<DutyBean> mDatas) {
        // Appends into whatever list setData last stored, so a list the caller passed there grows
        // as well.
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duty_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.tvDate.setText(mDatas.get(position).getDate());
        myHolder.tvDesc.setText(mDatas.get(position).getWorkDesc());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        MyViewHolder(View v) {
            super(v);
            // Fills tvDate and tvDesc from the inflated row; onBindViewHolder relies on both being
            // set.
            ButterKnife.bind(this, v);
        }
    }
}

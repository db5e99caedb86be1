/*
 * Lists the teachers of a live session as a name, a title label and a round photo, and opens the
 * teacher introduction screen with the tapped teacher's id. setData replaces the list and addData
 * extends it, each redrawing all rows. onBindViewHolder reads the item at the given position both
 * for the views and for the tap.
 */
package com.company.yijiayi.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.company.yijiayi.MyApplication;
import com.company.yijiayi.R;
import com.company.yijiayi.ui.live.bean.LiveDetailBean;
import com.company.yijiayi.ui.live.ui.TeacherIntroAct;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Never null; setData stores the given list object, which addData later appends to, so it must
     * be growable.
     */
    private List<LiveDetailBean.DoctorBean> mDatas;

    public TeacherListAdapter(Context activity) {
        context = activity;
        mDatas = new ArrayList<>();
    }

    public void setData(List<LiveDetailBean.DoctorBean> list) {
        mDatas = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<LiveDetailBean.DoctorBean> list) {
        // A null argument throws here.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_teacher_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The empty-string prefix makes a null name or title display as null.
        myViewHolder.tvTeacherName.setText(""+mDatas.get(position).getName());
        myViewHolder.tvFlag.setText(""+mDatas.get(position).getTitle());

        // Glide is tied to the application context, not the row's context, and the circle crop
        // turns the loaded bitmap into a round photo.
        Glide.with(MyApplication.getContext()).asBitmap().load(mDatas.get(position).getImg())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(myViewHolder.ivTeacher);
        //列表item点击
        myViewHolder.itemView.setOnClickListener(v -> {
            // Uses the position captured at bind time; the teacher id goes under the key id.
            context.startActivity(new Intent(context, TeacherIntroAct.class)
                    .putExtra("id", mDatas.get(position).getId()));
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_teacher)
        ImageView ivTeacher;
        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.tv_teacherName)
        TextView tvTeacherName;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

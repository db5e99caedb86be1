/*
 * Feeds a banner with full-size images, one per HomeAdBean. Each page is a bare ImageView that
 * fills its parent and crops to the centre, and binding loads the bean's image into it with Glide.
 */
package com.company.yijiayi.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.company.yijiayi.MyApplication;
import com.company.yijiayi.R;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeADAdapter extends BannerAdapter<HomeAdBean, HomeADAdapter.ImageHolder> {

    public HomeADAdapter(List<HomeAdBean> mDatas) {
        super(mDatas);
    }


    @Override
    public HomeADAdapter.ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The holder's root view is the ImageView itself, which ImageHolder casts back to reach
        // it.
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(HomeADAdapter.ImageHolder holder, HomeAdBean data, int position, int size) {
        // Corners are rounded with a 30-pixel radius, and the none_data picture shows both while
        // loading and when the load fails. Glide is given the application context, so requests
        // follow the app's lifecycle rather than a single page's.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(MyApplication.getContext()).load(data.getImg()).centerCrop().error(R.mipmap.none_data).placeholder(R.mipmap.none_data).apply(options).into(holder.imageView);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            this.imageView = (ImageView) view;


        }
    }
}

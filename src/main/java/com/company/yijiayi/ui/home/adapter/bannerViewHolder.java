/*
 * Builds one ImageView per banner page that fills its parent and is center-cropped, and loads the
 * ad's img URL into it with GlideUtil on bind.
 */
package com.company.yijiayi.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.utils.GlideUtil;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * One BannerViewPager page: the ad image, filling the page. The banner rounds the corners.
 */
public class bannerViewHolder implements ViewHolder<HomeAdBean> {

    /**
     * Keeps the view from the last createView, and onBind loads into this field. A holder instance
     * therefore serves one page at a time.
     */
    private ImageView imageView;

    @Override
    public View createView(ViewGroup parent, Context context, int position) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and trims what overflows, instead of leaving empty
        // bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, HomeAdBean data, int position, int size) {
        GlideUtil.loadImg(imageView, data.getImg());
    }
}

package com.company.yijiayi.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.company.yijiayi.R;

/**
 * Image loading into ImageViews; none_data shows while loading and on failure.
 */
public class GlideUtil {

    public static void loadImg(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.mipmap.none_data).error(R.mipmap.none_data).centerCrop().into(view);
    }

    /**
     * radius: corner radius in px.
     */
    public static void loadRadiusImg(ImageView view, String url, int radius) {
        Glide.with(view).load(url).placeholder(R.mipmap.none_data).error(R.mipmap.none_data)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    /**
     * Not cached: a new avatar may be stored under the old URL.
     */
    public static void loadCircleAvatarImg(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.mipmap.iv_userimg).error(R.mipmap.iv_userimg)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new CircleCrop()).into(view);
    }
}

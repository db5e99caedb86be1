/*
 * Lets the picture picker load images through Glide; createGlideEngine returns one shared
 * instance, whose loadImage draws each URL centre-cropped into the given ImageView.
 */
package com.company.yijiayi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image engine the picture picker draws its pictures with.
 */
public class GlideEngine implements ImageEngine {
    /**
     * One instance suffices because the engine keeps no state between calls.
     */
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the whole view and crops whatever does not fit its shape.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}

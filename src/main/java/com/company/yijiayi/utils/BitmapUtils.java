package com.company.yijiayi.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    private static final int THUMB_SIZE = 120;

    /**
     * Scales the bitmap so its longer side is 120 px, small enough for a WeChat share thumbnail
     * (under 32 KB). needRecycle frees the source.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, boolean needRecycle) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = (float) THUMB_SIZE / Math.max(w, h);
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        if (needRecycle && thumb != bitmap) {
            bitmap.recycle();
        }
        return thumb;
    }
}

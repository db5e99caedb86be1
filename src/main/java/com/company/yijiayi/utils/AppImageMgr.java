package com.company.yijiayi.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class AppImageMgr {

    /**
     * File path of a picked image: the path itself for a plain or file: URI, the MediaStore
     * DATA column for a content: URI.
     */
    public static String getPicPathFromUri(Uri uri, Activity activity) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        return path;
    }
}

// Stand-in for PictureSelector 2.x's ImageEngine: draws a picture (an absolute file path) into an
// ImageView; the picker uses it for its thumbnails.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}

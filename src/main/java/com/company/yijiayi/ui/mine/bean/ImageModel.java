package com.company.yijiayi.ui.mine.bean;

import cn.mtjsoft.multiimagelibrary.imp.ImageInfo;

/**
 * A picked local image shown as one tile of UploadMultiImageView.
 */
public class ImageModel implements ImageInfo {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public Object getImagePath() {
        return path;
    }

    @Override
    public boolean isLastAddViewData() {
        return false;
    }
}

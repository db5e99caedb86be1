// Stand-in for PictureSelector 2.x's LocalMedia: a picked image file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String fileName;

    public LocalMedia(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    /** The file's absolute path. */
    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }
}

// Stand-in for MultiImage's ImageInfo: one tile of UploadMultiImageView. isLastAddViewData() is true
// only for the grid's own "add" tile.
package cn.mtjsoft.multiimagelibrary.imp;

public interface ImageInfo {
    Object getImagePath();

    boolean isLastAddViewData();
}

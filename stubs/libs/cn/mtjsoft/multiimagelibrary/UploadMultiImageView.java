// Stand-in for MultiImage's UploadMultiImageView: a grid of image tiles drawn by the image loader, each
// with a delete mark (handed to the delete listener), and an "add" tile at the end that calls the add
// listener. With drag on, a long press drags a tile onto another to swap them.
package cn.mtjsoft.multiimagelibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.mtjsoft.multiimagelibrary.imp.ImageInfo;

public class UploadMultiImageView extends GridLayout {
    private final List<ImageInfo> images = new ArrayList<>();
    private final ImageInfo addTile = new ImageInfo() {
        @Override
        public Object getImagePath() {
            return null;
        }

        @Override
        public boolean isLastAddViewData() {
            return true;
        }
    };
    private boolean drag;
    private boolean showAdd;
    private boolean showDelete;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private DeleteClickListener deleteClickListener;
    private ImageViewLoader imageViewLoader;
    private AddClickListener addClickListener;

    public UploadMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadMultiImageView setDrag(boolean drag) {
        this.drag = drag;
        return this;
    }

    public UploadMultiImageView setColumns(int columns) {
        setColumnCount(columns);
        return this;
    }

    public UploadMultiImageView setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
        return this;
    }

    public UploadMultiImageView setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        return this;
    }

    public UploadMultiImageView setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public UploadMultiImageView setDeleteClickListener(DeleteClickListener listener) {
        deleteClickListener = listener;
        return this;
    }

    public UploadMultiImageView setImageViewLoader(ImageViewLoader loader) {
        imageViewLoader = loader;
        return this;
    }

    public UploadMultiImageView setAddClickListener(AddClickListener listener) {
        addClickListener = listener;
        return this;
    }

    /** Draws the tiles. */
    public void show() {
        removeAllViews();
        List<ImageInfo> tiles = new ArrayList<>(images);
        if (showAdd) tiles.add(addTile);
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tiles.size(); i++) {
            int index = i;
            FrameLayout tile = new FrameLayout(getContext());
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            if (tiles.get(i).isLastAddViewData()) {
                TextView add = new TextView(getContext());
                add.setText("+");
                add.setTextSize(32);
                add.setGravity(Gravity.CENTER);
                add.setBackgroundColor(Color.LTGRAY);
                add.setOnClickListener(v -> {
                    if (addClickListener != null) addClickListener.onAdd();
                });
                tile.addView(add);
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(scaleType);
                if (imageViewLoader != null) imageViewLoader.load(getContext(), tiles.get(i).getImagePath(), image);
                tile.addView(image);
                if (showDelete) {
                    TextView delete = new TextView(getContext());
                    delete.setText("×");
                    delete.setTextColor(Color.WHITE);
                    delete.setBackgroundColor(Color.RED);
                    delete.setPadding(12, 0, 12, 0);
                    delete.setOnClickListener(v -> {
                        if (deleteClickListener != null) deleteClickListener.onDelete(this, index);
                    });
                    tile.addView(delete, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
                }
                if (drag) {
                    tile.setOnLongClickListener(v -> v.startDrag(null, new DragShadowBuilder(v), index, 0));
                    tile.setOnDragListener((v, event) -> {
                        if (event.getAction() == DragEvent.ACTION_DROP && (int) event.getLocalState() != index) {
                            Collections.swap(images, (int) event.getLocalState(), index);
                            post(this::show);
                        }
                        return true;
                    });
                }
            }
            addView(tile, params);
        }
    }

    /** Adds the images after those shown. */
    public void addNewData(List<ImageInfo> list) {
        images.addAll(list);
        show();
    }

    /** The images in the order their tiles show. */
    public List<ImageInfo> getImages() {
        return images;
    }

    public void deleteItem(int position) {
        images.remove(position);
        show();
    }

    public interface DeleteClickListener {
        void onDelete(UploadMultiImageView view, int position);
    }

    public interface ImageViewLoader {
        void load(Context context, Object path, ImageView imageView);
    }

    public interface AddClickListener {
        void onAdd();
    }
}

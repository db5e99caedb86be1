// Stand-in for PictureSelector 2.x's PictureSelectionModel: a dialog listing the image files in the
// device's pictures folders (public Pictures and the app's own), with thumbnails drawn by the image
// engine. In single mode a tap picks one; in multiple mode taps check up to maxSelectNum and OK hands
// them over. The chosen files go to the listener as LocalMedia (absolute path and file name), as they
// are: nothing is compressed here. Closing the dialog otherwise calls onCancel.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PictureSelectionModel {
    private final Activity activity;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private ImageEngine imageEngine;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        List<File> files = new ArrayList<>();
        for (File dir : new File[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}) {
            // Only files directly in these two folders are listed, matched by extension;
            // subfolders are not searched, whereas PictureSelector finds the device's images
            // through MediaStore.
            File[] found = dir == null ? null : dir.listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)"));
            if (found != null) Collections.addAll(files, found);
        }
        // File.compareTo orders by path, so the list runs folder by folder and then by name,
        // whereas PictureSelector lists the device's images newest first.
        Collections.sort(files);
        boolean single = selectionMode == PictureConfig.SINGLE;
        Set<File> chosen = new LinkedHashSet<>();
        AlertDialog[] dialog = new AlertDialog[1];
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        ListView list = new ListView(activity);
        ArrayAdapter<File> rows = new ArrayAdapter<File>(activity, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(activity);
                ImageView thumb = new ImageView(activity);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(size, size));
                CheckBox name = new CheckBox(activity);
                name.setText(getItem(position).getName());
                name.setChecked(chosen.contains(getItem(position)));
                name.setClickable(false);
                name.setFocusable(false);
                row.addView(name);
                if (imageEngine != null) imageEngine.loadImage(activity, getItem(position).getAbsolutePath(), thumb);
                return row;
            }
        };
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (single) {
                chosen.add(file);
                dialog[0].dismiss();
                deliver(chosen, listener);
            } else if (!chosen.remove(file) && chosen.size() < maxSelectNum) {
                chosen.add(file);
            }
            rows.notifyDataSetChanged();
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(files.isEmpty() ? "没有图片" : "选择图片")
                .setView(list)
                .setOnCancelListener(d -> listener.onCancel())
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel());
        if (!single) builder.setPositiveButton(android.R.string.ok, (d, which) -> deliver(chosen, listener));
        dialog[0] = builder.show();
    }

    private static void deliver(Set<File> chosen, OnResultCallbackListener<LocalMedia> listener) {
        List<LocalMedia> result = new ArrayList<>();
        for (File file : chosen) result.add(new LocalMedia(file.getAbsolutePath(), file.getName()));
        listener.onResult(result);
    }
}

package com.company.yijiayi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.company.yijiayi.ui.mine.bean.UpdateType;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * Player of the live room. It posts UpdateType 18 when playback starts or resumes and 17 when it
 * pauses; when a video ends it plays the next one of setDataUrl's list, or, with no list (the
 * head ad), posts 16. The back icon goes to the listener.
 */
public class LiveVideo extends JzvdStd {

    public interface JzVideoListener {
        void throwingScreenClick();

        void backClick();
    }

    private JzVideoListener jzVideoListener;
    private List<String> dataUrl;
    private int urlIndex;

    public LiveVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJzVideoListener(JzVideoListener listener) {
        this.jzVideoListener = listener;
    }

    /**
     * Playback videos, in the order of the data source's url map.
     */
    public void setDataUrl(List<String> dataUrl) {
        this.dataUrl = dataUrl;
        this.urlIndex = 0;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton && jzVideoListener != null) {
            jzVideoListener.backClick();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        EventBus.getDefault().post(new UpdateType(18));
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        EventBus.getDefault().post(new UpdateType(17));
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (dataUrl == null || dataUrl.isEmpty()) {
            EventBus.getDefault().post(new UpdateType(16));
        } else if (urlIndex + 1 < dataUrl.size()) {
            JZDataSource next = jzDataSource.cloneMe();
            next.currentUrlIndex = ++urlIndex;
            post(() -> {
                setUp(next, screen, mediaInterfaceClass);
                startVideo();
            });
        }
    }
}

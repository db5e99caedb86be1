/*
 * Carries the two address forms one eligibility reply may hold: a live address object reused from
 * LiveDetailBean and a list of playback addresses.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Addresses api/live/eligibility hands out once the watch password is accepted.
 */
public class LiveWatchBean implements Serializable {

    private LiveDetailBean.LiveUrlBean live_url;
    /**
     * Null until set; check it before indexing.
     */
    private List<String> playback_url;

    public LiveDetailBean.LiveUrlBean getLive_url() {
        return live_url;
    }

    public void setLive_url(LiveDetailBean.LiveUrlBean live_url) {
        this.live_url = live_url;
    }

    public List<String> getPlayback_url() {
        return playback_url;
    }

    public void setPlayback_url(List<String> playback_url) {
        this.playback_url = playback_url;
    }
}

/*
 * Mirrors the live detail reply field by field: timing, status numbers, watch access and
 * disclaimer data, a head advertising video address, stream and playback addresses, counters, two
 * title-and-body pairs, the lecturers and the child lives. Every nested type is Serializable like
 * the outer class, so the whole object can go into an Intent or Bundle. Nothing is derived or
 * checked here. The int flags keep the reply's raw numbers, and the screens that read them decide
 * what they mean.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One live as api/live/detail returns it.
 */
public class LiveDetailBean implements Serializable {

    private int id;
    private String title;
    private String img;
    /**
     * start_time and official_start_time are separate strings, and nothing here compares or parses
     * them.
     */
    private String start_time;
    private String official_start_time;
    /**
     * A raw status number from the reply. This class defines no constants for its values.
     */
    private int live_status;
    /**
     * watch_type and watch_password_verify are kept as raw ints, and this class checks neither
     * one.
     */
    private int watch_type;
    private int watch_password_verify;
    /**
     * An int flag, while agree_disclaimer below is a boolean. The two types must be read
     * differently.
     */
    private int is_disclaimer;
    /**
     * The only boolean field here. Every other flag in this class is an int.
     */
    private boolean agree_disclaimer;
    /**
     * The disclaimer text as received. No formatting is applied.
     */
    private String disclaimer_content;
    /**
     * An object that wraps a single url. It is null when the reply leaves it out, so check it
     * before calling getUrl.
     */
    private HeadAdvertisingVideoUrlBean head_advertising_video_url;
    /**
     * Holds the rtmp, http and flv addresses. The nested type is shared, so changing it also
     * changes how LiveWatchBean is mapped.
     */
    private LiveUrlBean live_url;
    /**
     * A list of plain URL strings, not objects. It is null when the key is absent.
     */
    private List<String> playback_url;
    /**
     * reserve_count, play_count and online_count are copied from the reply. This class never
     * updates them.
     */
    private int reserve_count;
    private int play_count;
    private int online_count;
    private int is_online_count;
    private String group;
    /**
     * detail_title with detail_content and custom_title with custom_content form two
     * title-and-body pairs. custom_status is a separate int beside them.
     */
    private String detail_title;
    private String detail_content;
    private String custom_title;
    private String custom_content;
    private int custom_status;
    /**
     * An int category id, the same type as LiveCateBean's id.
     */
    private int lcategory_id;
    /**
     * subscribe_status, is_reserve, is_favor and status are raw ints. A screen that toggles one
     * locally must call its setter, because nothing here changes them.
     */
    private int subscribe_status;
    private int is_reserve;
    private int is_favor;
    private int status;
    private String main_live_title;
    /**
     * Each entry is the nested DoctorBean below, not DoctorInfoBean.DoctorBean. This one has an
     * id, which the other lacks.
     */
    private List<DoctorBean> doctor;
    /**
     * Child lives, each with only id, title and img.
     */
    private List<SonLiveBean> son_live;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getOfficial_start_time() {
        return official_start_time;
    }

    public void setOfficial_start_time(String official_start_time) {
        this.official_start_time = official_start_time;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getWatch_type() {
        return watch_type;
    }

    public void setWatch_type(int watch_type) {
        this.watch_type = watch_type;
    }

    public int getWatch_password_verify() {
        return watch_password_verify;
    }

    public void setWatch_password_verify(int watch_password_verify) {
        this.watch_password_verify = watch_password_verify;
    }

    public int getIs_disclaimer() {
        return is_disclaimer;
    }

    public void setIs_disclaimer(int is_disclaimer) {
        this.is_disclaimer = is_disclaimer;
    }

    public boolean isAgree_disclaimer() {
        return agree_disclaimer;
    }

    public void setAgree_disclaimer(boolean agree_disclaimer) {
        this.agree_disclaimer = agree_disclaimer;
    }

    public String getDisclaimer_content() {
        return disclaimer_content;
    }

    public void setDisclaimer_content(String disclaimer_content) {
        this.disclaimer_content = disclaimer_content;
    }

    public HeadAdvertisingVideoUrlBean getHead_advertising_video_url() {
        return head_advertising_video_url;
    }

    public void setHead_advertising_video_url(HeadAdvertisingVideoUrlBean head_advertising_video_url) {
        this.head_advertising_video_url = head_advertising_video_url;
    }

    public LiveUrlBean getLive_url() {
        return live_url;
    }

    public void setLive_url(LiveUrlBean live_url) {
        this.live_url = live_url;
    }

    public List<String> getPlayback_url() {
        return playback_url;
    }

    public void setPlayback_url(List<String> playback_url) {
        this.playback_url = playback_url;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getOnline_count() {
        return online_count;
    }

    public void setOnline_count(int online_count) {
        this.online_count = online_count;
    }

    public int getIs_online_count() {
        return is_online_count;
    }

    public void setIs_online_count(int is_online_count) {
        this.is_online_count = is_online_count;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getDetail_title() {
        return detail_title;
    }

    public void setDetail_title(String detail_title) {
        this.detail_title = detail_title;
    }

    public String getDetail_content() {
        return detail_content;
    }

    public void setDetail_content(String detail_content) {
        this.detail_content = detail_content;
    }

    public String getCustom_title() {
        return custom_title;
    }

    public void setCustom_title(String custom_title) {
        this.custom_title = custom_title;
    }

    public String getCustom_content() {
        return custom_content;
    }

    public void setCustom_content(String custom_content) {
        this.custom_content = custom_content;
    }

    public int getCustom_status() {
        return custom_status;
    }

    public void setCustom_status(int custom_status) {
        this.custom_status = custom_status;
    }

    public int getLcategory_id() {
        return lcategory_id;
    }

    public void setLcategory_id(int lcategory_id) {
        this.lcategory_id = lcategory_id;
    }

    public int getSubscribe_status() {
        return subscribe_status;
    }

    public void setSubscribe_status(int subscribe_status) {
        this.subscribe_status = subscribe_status;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public int getIs_favor() {
        return is_favor;
    }

    public void setIs_favor(int is_favor) {
        this.is_favor = is_favor;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMain_live_title() {
        return main_live_title;
    }

    public void setMain_live_title(String main_live_title) {
        this.main_live_title = main_live_title;
    }

    public List<DoctorBean> getDoctor() {
        return doctor;
    }

    public void setDoctor(List<DoctorBean> doctor) {
        this.doctor = doctor;
    }

    public List<SonLiveBean> getSon_live() {
        return son_live;
    }

    public void setSon_live(List<SonLiveBean> son_live) {
        this.son_live = son_live;
    }

    /**
     * Wraps a single url string, because the reply nests it in an object instead of giving a bare
     * string.
     */
    public static class HeadAdvertisingVideoUrlBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Stream addresses of a live; LiveWatchBean uses it too.
     */
    public static class LiveUrlBean implements Serializable {

        /**
         * Three address strings. Each is null when its key is absent, so a player choosing one
         * must check it first.
         */
        private String rtmp;
        private String http;
        private String flv;

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getHttp() {
            return http;
        }

        public void setHttp(String http) {
            this.http = http;
        }

        public String getFlv() {
            return flv;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }
    }

    /**
     * A lecturer summary inside a live, with id, name, title and photo only.
     */
    public static class DoctorBean implements Serializable {

        private int id;
        private String name;
        private String title;
        private String img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * A child live entry with id, title and cover only. No status, time or address is carried.
     */
    public static class SonLiveBean implements Serializable {

        private int id;
        private String title;
        private String img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}

/*
 * Holds one page of a list response as plain data: FollowPresenter parses the server's JSON string
 * into it with fastjson and hands the result to the view unchanged. The outer object carries the
 * paging numbers and the list, and each list entry is a DataBean with flat fields for one item.
 * fastjson fills both levels through the setters, so a key without a matching property is skipped
 * and the field keeps its Java default: 0 for int, null for String, Object and List. Nothing here
 * validates or derives a value.
 */
package com.company.yijiayi.ui.follow.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Both this class and DataBean implement Serializable, which the whole graph needs: serializing a
 * FollowBean also serializes every element of data, and throws NotSerializableException on a
 * non-serializable element or list type.
 */
public class FollowBean implements Serializable {

    /**
     * The four paging values are stored as received; nothing checks that current_page is at most
     * last_page, or that data.size() matches per_page or total.
     */
    private int current_page;
    private int last_page;
    private int per_page;
    private int total;
    /**
     * Null when the response has no data key, so readers must check before iterating; an empty
     * page arrives as an empty list instead.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this bean's contents too.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item of the page; fastjson builds one instance per element of the response's data array,
     * in array order.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        /**
         * Kept as the raw string from the response; nothing here parses or checks its format, so
         * any date handling is up to the reader.
         */
        private String start_time;
        private int lcategory_id;
        private int theme_id;
        private String img;
        /**
         * watch_type and watch_password are independent fields; the bean doesn't tie a password's
         * presence to any particular type value.
         */
        private int watch_type;
        private String watch_password;
        /**
         * The money values are strings, not numbers, so arithmetic needs explicit parsing and must
         * handle null or non-numeric text.
         */
        private String entrance_money;
        /**
         * Declared as Object, so it holds whatever fastjson produced for that key, such as a
         * String, a number or null; callers must check the runtime type before casting.
         */
        private Object playback_money;
        /**
         * A string while the other ids in this class are int, so comparing it with an int id needs
         * a conversion.
         */
        private String docktor_id;
        private int status;
        private String push_url;
        private String playback_url;
        private String live_url;
        private String detail_title;
        private String detail_content;
        private String custom_title;
        private String custom_content;
        private int custom_status;
        private String group;
        /**
         * The counters are plain ints with no range check; a missing key reads as 0, which can't
         * be told apart from a real zero.
         */
        private int reserve_count;
        private int play_count;
        private int live_status;
        private String name;
        private int tcategory_id;
        private int update_count;
        private int subscribe_count;
        private int entry_form_style;
        private String entry_form_name;
        private int entry_form_id;
        /**
         * is_entry_form and is_reserve are ints rather than booleans, so any number the response
         * carries is kept; a missing key gives 0.
         */
        private int is_entry_form;
        private int is_reserve;

        public int getIs_reserve() {
            return is_reserve;
        }

        public void setIs_reserve(int is_reserve) {
            this.is_reserve = is_reserve;
        }

        public int getIs_entry_form() {
            return is_entry_form;
        }

        public void setIs_entry_form(int is_entry_form) {
            this.is_entry_form = is_entry_form;
        }

        public int getEntry_form_id() {
            return entry_form_id;
        }

        public void setEntry_form_id(int entry_form_id) {
            this.entry_form_id = entry_form_id;
        }

        public String getEntry_form_name() {
            return entry_form_name;
        }

        public void setEntry_form_name(String entry_form_name) {
            this.entry_form_name = entry_form_name;
        }

        public int getEntry_form_style() {
            return entry_form_style;
        }

        public void setEntry_form_style(int entry_form_style) {
            this.entry_form_style = entry_form_style;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTcategory_id() {
            return tcategory_id;
        }

        public void setTcategory_id(int tcategory_id) {
            this.tcategory_id = tcategory_id;
        }

        public int getUpdate_count() {
            return update_count;
        }

        public void setUpdate_count(int update_count) {
            this.update_count = update_count;
        }

        public int getSubscribe_count() {
            return subscribe_count;
        }

        public void setSubscribe_count(int subscribe_count) {
            this.subscribe_count = subscribe_count;
        }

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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getLcategory_id() {
            return lcategory_id;
        }

        public void setLcategory_id(int lcategory_id) {
            this.lcategory_id = lcategory_id;
        }

        public int getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(int theme_id) {
            this.theme_id = theme_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getWatch_type() {
            return watch_type;
        }

        public void setWatch_type(int watch_type) {
            this.watch_type = watch_type;
        }

        public String getWatch_password() {
            return watch_password;
        }

        public void setWatch_password(String watch_password) {
            this.watch_password = watch_password;
        }

        public String getEntrance_money() {
            return entrance_money;
        }

        public void setEntrance_money(String entrance_money) {
            this.entrance_money = entrance_money;
        }

        public Object getPlayback_money() {
            return playback_money;
        }

        public void setPlayback_money(Object playback_money) {
            this.playback_money = playback_money;
        }

        public String getDocktor_id() {
            return docktor_id;
        }

        public void setDocktor_id(String docktor_id) {
            this.docktor_id = docktor_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getPlayback_url() {
            return playback_url;
        }

        public void setPlayback_url(String playback_url) {
            this.playback_url = playback_url;
        }

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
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

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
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

        /**
         * live_status is kept apart from status; the bean never derives one from the other, so
         * each is read as sent.
         */
        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }
    }
}

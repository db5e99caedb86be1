/*
 * Wraps one page of live entries: four paging ints, read back as set, plus a list of nested
 * DataBean rows. The list getter hands back the same List reference the setter stored, so a
 * caller's edits change this object. LiveHotContract, LiveHistoryContract and MoreLiveContract all
 * deliver this type to their views, so a change here reaches each of those callbacks.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;
import java.util.List;

public class MoreLiveListBean implements Serializable {

    /**
     * The four paging values are stored as given. Nothing here ties current_page to last_page or
     * total to the list size, so keeping them consistent is up to whoever fills them.
     */
    private int current_page;
    private int last_page;
    private int per_page;
    private int total;
    /**
     * data stays null until setData runs, so code that walks the rows should check for null as
     * well as for an empty list.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean holds one row's sixteen fields behind plain accessors; being static, it is built
     * without a MoreLiveListBean instance. Compared with LiveListItem it lacks content, likeCount,
     * summary, tag and isOrder.
     */
    public static class DataBean {
        /**
         * subscribe_status, live_status, is_reserve and is_entry_form are plain ints; the code
         * gives them no range or meaning, so any value is stored and returned unchanged.
         */
        private int subscribe_status;
        private int live_status;
        private int id;
        private String title;
        private int watch_type;
        private String watch_password;
        private String start_time;
        /**
         * entrance_money is a String here but an int in LiveListItem, so values cannot be copied
         * directly between the two types.
         */
        private String entrance_money;
        private String img;
        private int play_count;
        private int reserve_count;
        private int is_reserve;
        private String entry_form_name;
        private int entry_form_id;
        private int entry_form_style;
        private int is_entry_form;

        public int getSubscribe_status() {
            return subscribe_status;
        }

        public void setSubscribe_status(int subscribe_status) {
            this.subscribe_status = subscribe_status;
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

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public int getPlay_count() {
            return play_count;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEntrance_money() {
            return entrance_money;
        }

        public void setEntrance_money(String entrance_money) {
            this.entrance_money = entrance_money;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getReserve_count() {
            return reserve_count;
        }

        public void setReserve_count(int reserve_count) {
            this.reserve_count = reserve_count;
        }

        public int getIs_reserve() {
            return is_reserve;
        }

        public void setIs_reserve(int is_reserve) {
            this.is_reserve = is_reserve;
        }
    }
}

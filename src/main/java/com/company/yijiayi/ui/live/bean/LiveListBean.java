/*
 * Holds one category-live response as plain fields: the outer object wraps a recent_live block,
 * and that block wraps the list of lives, each one a DataBean of ids, status codes, text and
 * counts. Nothing here parses or checks values. A caller reads getRecent_live(), then getData(),
 * then each item's getters, and must handle null at each of the two wrapping levels.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Lives of one category from api/live/category_live.
 */
public class LiveListBean implements Serializable {

    /**
     * Null until set, so getRecent_live() can return null when the block was never filled; check
     * it before calling getData().
     */
    private RecentLiveBean recent_live;

    public RecentLiveBean getRecent_live() {
        return recent_live;
    }

    public void setRecent_live(RecentLiveBean recent_live) {
        this.recent_live = recent_live;
    }

    public static class RecentLiveBean {

        /**
         * Null until set; a missing list and an empty list are different cases, so test for null
         * before looping over getData().
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One live in the list; every int field reads 0 and every String field reads null when
         * never set, so a real 0 cannot be told apart from an absent value.
         */
        public static class DataBean {

            private int id;
            private int live_status;
            private String img;
            private String title;
            /**
             * Kept as text exactly as received; turning it into a time or display string is left
             * to the caller.
             */
            private String start_time;
            private int is_reserve;
            /**
             * Plain int count with no bounds check; a negative or very large value passes through
             * unchanged.
             */
            private int reserve_count;
            private int is_entry_form;
            /**
             * Belongs with is_entry_form and the name and style fields below, but no setter ties
             * them together, so each one can be set alone.
             */
            private int entry_form_id;
            private String entry_form_name;
            private int entry_form_style;
            private int subscribe_status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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

            public int getIs_reserve() {
                return is_reserve;
            }

            public void setIs_reserve(int is_reserve) {
                this.is_reserve = is_reserve;
            }

            public int getReserve_count() {
                return reserve_count;
            }

            public void setReserve_count(int reserve_count) {
                this.reserve_count = reserve_count;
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

            public int getSubscribe_status() {
                return subscribe_status;
            }

            public void setSubscribe_status(int subscribe_status) {
                this.subscribe_status = subscribe_status;
            }
        }
    }
}

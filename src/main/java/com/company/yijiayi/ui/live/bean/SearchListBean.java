/*
 * Holds one page of search results as a list of DataBeans, each carrying the id, image, title,
 * status, start time, reservation fields and subscribe status of one live.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of api/live/search.
 */
public class SearchListBean implements Serializable {

    /**
     * Null until set; test for null as well as for emptiness before looping or deciding that the
     * last page was reached.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same fields as the category list item minus the entry-form fields; the two classes are
     * separate, so a change to one is not carried over to the other.
     */
    public static class DataBean {

        private int id;
        private String img;
        private String title;
        /**
         * Status code kept as a raw int with no range check; 0 also stands for a value that was
         * never set.
         */
        private int live_status;
        private String start_time;
        private int is_reserve;
        private int subscribe_status;
        private int reserve_count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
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

        public int getSubscribe_status() {
            return subscribe_status;
        }

        public void setSubscribe_status(int subscribe_status) {
            this.subscribe_status = subscribe_status;
        }

        public int getReserve_count() {
            return reserve_count;
        }

        public void setReserve_count(int reserve_count) {
            this.reserve_count = reserve_count;
        }
    }
}

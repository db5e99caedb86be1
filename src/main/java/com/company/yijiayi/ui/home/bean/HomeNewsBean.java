/*
 * Recommended articles for the home page, as a data list whose rows hold only id, title, referral
 * image, tag and watch count. Unlike HomeHotBean rows, they have no summary, img, like count or
 * like state, so like handling cannot run on these rows.
 */
package com.company.yijiayi.ui.home.bean;

import java.util.List;

/**
 * Recommended articles of the home page (api/articles/referral).
 */
public class HomeNewsBean {

    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /**
         * The only image of a recommended row.
         */
        private String referral_img;
        private String tag;
        private int watch_count;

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

        public String getReferral_img() {
            return referral_img;
        }

        public void setReferral_img(String referral_img) {
            this.referral_img = referral_img;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getWatch_count() {
            return watch_count;
        }

        public void setWatch_count(int watch_count) {
            this.watch_count = watch_count;
        }
    }
}

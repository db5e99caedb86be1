/*
 * Hot articles and article search results share this shape: a data list of DataBean rows. Each row
 * has a title, summary, two images, tag, watch count, like count and an optional like record.
 * Whether like is present or null tells a row whether the caller liked it. LikeBean carries only
 * the liked article's id.
 */
package com.company.yijiayi.ui.home.bean;

import java.util.List;

/**
 * Page of hot articles (api/articles/hot), also used for article search results.
 */
public class HomeHotBean {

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
        private String summary;
        private String img;
        /**
         * A second image next to img. HomeNewsBean rows have only this one.
         */
        private String referral_img;
        private String tag;
        private int watch_count;
        /**
         * Not tied to like. A local like toggle must change both setLike and setLike_count to keep
         * them in step.
         */
        private int like_count;
        /**
         * The caller's like of this article, or null when not liked.
         */
        private LikeBean like;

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

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public LikeBean getLike() {
            return like;
        }

        /**
         * Passing null marks the row as not liked.
         */
        public void setLike(LikeBean like) {
            this.like = like;
        }
    }

    /**
     * Maps only article_id. Other keys of the like object are not kept.
     */
    public static class LikeBean {
        private int article_id;

        public int getArticle_id() {
            return article_id;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }
    }
}

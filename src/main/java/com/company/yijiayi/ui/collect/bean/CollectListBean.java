/*
 * Holds a page of topics as a data list of DataBean rows. Each row has an id, a name, a cover
 * image, an update count and a subscriber count. The snake_case field names match the reply's
 * keys, so renaming a field breaks that match.
 */
package com.company.yijiayi.ui.collect.bean;

import java.util.List;

/**
 * Page of topics (api/theme, topic search, subscribed topics).
 */
public class CollectListBean {

    /**
     * Null, not empty, when the reply has no data key.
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
        private String name;
        private String img;
        /**
         * update_count and subscribe_count are plain ints copied from the reply. Nothing in this
         * class changes them.
         */
        private int update_count;
        private int subscribe_count;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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
    }
}

/*
 * Holds a list of recommended lives, each a DataBean with id, image, title, start time and play
 * count.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended lives from api/live/recommend.
 */
public class RecommBean implements Serializable {

    /**
     * Null until set; callers must treat null and an empty list as separate cases before looping.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One recommended live; id and play_count read 0 and the String fields read null when never
     * set.
     */
    public static class DataBean {

        private int id;
        private String img;
        private String title;
        /**
         * The start time stays a String; turning it into a date or display text is left to the
         * caller.
         */
        private String start_time;
        private int play_count;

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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getPlay_count() {
            return play_count;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }
    }
}

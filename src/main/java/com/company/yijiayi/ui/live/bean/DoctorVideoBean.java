/*
 * A lecturer's lives, as a data list of rows with id, title, start time and cover. start_time
 * stays a string, so any ordering or formatting is left to the screen that shows it.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A lecturer's lives from api/live/doctor.
 */
public class DoctorVideoBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has no play count, unlike the topic live rows in ListBean.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String start_time;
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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}

/*
 * Holds three display Strings for one row; because num is kept as text, a value such as "3.5"
 * stands for 35,000 plays and must be parsed before any arithmetic.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;

/**
 * One row of VideoListAdapter; num counts ten thousands of plays.
 */
public class VideoListBean implements Serializable {

    private String title;
    private String date;
    private String num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}

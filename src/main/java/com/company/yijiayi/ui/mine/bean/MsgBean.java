/*
 * Holds one notice as three Strings (time, title and description), all null until set; the time
 * stays text rather than a parsed date.
 */
package com.company.yijiayi.ui.mine.bean;

import java.io.Serializable;

/**
 * One notice of the message list.
 */
public class MsgBean implements Serializable {

    private String time;
    private String title;
    private String desc;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

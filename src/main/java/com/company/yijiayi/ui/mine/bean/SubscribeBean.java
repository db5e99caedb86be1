/*
 * Stores a title, update text and count as Strings through three setters; the class offers no
 * getters, and num stays text rather than a number.
 */
package com.company.yijiayi.ui.mine.bean;

import java.io.Serializable;

/**
 * A local topic entry (title, update text, subscriber count).
 */
public class SubscribeBean implements Serializable {

    private String title;
    private String update;
    private String num;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setNum(String num) {
        this.num = num;
    }
}

/*
 * Holds two strings, date and workDesc, behind plain getters and setters; it is Serializable, and
 * with no checks either may stay null.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;

public class DutyBean implements Serializable {

    private String date;
    private String workDesc;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }
}

/*
 * Same shape as DutyBean: two strings, date and workDesc, with plain accessors and no checks; both
 * start null until set.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;

public class TeacherVideoBean implements Serializable {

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

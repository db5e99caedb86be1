/*
 * One live category with an int id and a name. It is Serializable, so it can be stored in a Bundle
 * or passed in an Intent.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;

/**
 * One live category from api/category/home.
 */
public class LiveCateBean implements Serializable {

    private int id;
    private String name;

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
}

/*
 * Holds one category's int id and name. Neither field is checked, and each keeps 0 or null when
 * the reply leaves it out.
 */
package com.company.yijiayi.ui.collect.bean;

/**
 * A topic category (api/category/theme).
 */
public class CollectCateBean {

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

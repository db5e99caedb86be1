/*
 * Holds one topic for its detail page: cover, name, description, update and subscriber counts, and
 * the caller's subscription flag. The fields are plain and nothing is computed from them. A screen
 * that toggles the subscription locally must update is_subscribe and subscribe_count itself
 * through the setters.
 */
package com.company.yijiayi.ui.collect.bean;

/**
 * One topic (api/theme/detail); description is HTML.
 */
public class DetailBean {

    private int id;
    private String img;
    private String name;
    private String description;
    private int update_count;
    /**
     * Not kept in step with is_subscribe. Changing one leaves the other as it was.
     */
    private int subscribe_count;
    /**
     * 0 when the caller has not subscribed.
     */
    private int is_subscribe;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }
}

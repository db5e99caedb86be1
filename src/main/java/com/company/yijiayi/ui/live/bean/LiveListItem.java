/*
 * Adds twenty-one fields for one live list entry on top of LiveListBean, each behind a plain
 * getter and setter with no checks or derived values. With no constructor to fill them, unset ints
 * read 0, strings null and isOrder false. It overlaps MoreLiveListBean.DataBean, but has five
 * extra fields (content, likeCount, summary, tag and isOrder) and stores entrance_money as an int.
 */
package com.company.yijiayi.ui.live.bean;

public class LiveListItem extends LiveListBean {

    private String img;
    private int play_count;
    private int id;
    private String title;
    private int watch_type;
    /**
     * watch_password is stored as given and the getter returns the same String;
     * LiveDetailContract's getLiveChmod takes a watch_type and a watch_password of these same
     * types.
     */
    private String watch_password;
    private String start_time;
    /**
     * entrance_money is an int here, while MoreLiveListBean.DataBean keeps it as a String, so
     * copying between the two needs an explicit conversion.
     */
    private int entrance_money;
    private int is_reserve;
    private int reserve_count;
    private int live_status;
    private String content;
    /**
     * likeCount is the one camelCase name among these fields, so its accessors are getLikeCount
     * and setLikeCount rather than an underscore form, and code that matches names as strings must
     * use it as written.
     */
    private int likeCount;
    private String entry_form_name;
    private int entry_form_id;
    private int entry_form_style;
    private int is_entry_form;
    private int subscribe_status;
    private String summary;
    private String tag;
    /**
     * The field is named isOrder, but its accessors are isOrder and setOrder, so under JavaBean
     * rules the property is order, not isOrder.
     */
    private boolean isOrder;

    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getSubscribe_status() {
        return subscribe_status;
    }

    public void setSubscribe_status(int subscribe_status) {
        this.subscribe_status = subscribe_status;
    }

    public int getIs_entry_form() {
        return is_entry_form;
    }

    public void setIs_entry_form(int is_entry_form) {
        this.is_entry_form = is_entry_form;
    }

    public int getEntry_form_id() {
        return entry_form_id;
    }

    public void setEntry_form_id(int entry_form_id) {
        this.entry_form_id = entry_form_id;
    }

    public String getEntry_form_name() {
        return entry_form_name;
    }

    public void setEntry_form_name(String entry_form_name) {
        this.entry_form_name = entry_form_name;
    }

    public int getEntry_form_style() {
        return entry_form_style;
    }

    public void setEntry_form_style(int entry_form_style) {
        this.entry_form_style = entry_form_style;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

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

    public int getWatch_type() {
        return watch_type;
    }

    public void setWatch_type(int watch_type) {
        this.watch_type = watch_type;
    }

    public String getWatch_password() {
        return watch_password;
    }

    public void setWatch_password(String watch_password) {
        this.watch_password = watch_password;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getEntrance_money() {
        return entrance_money;
    }

    public void setEntrance_money(int entrance_money) {
        this.entrance_money = entrance_money;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }
}

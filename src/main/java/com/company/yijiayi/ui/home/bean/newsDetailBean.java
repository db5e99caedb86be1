/*
 * Holds the full article for the detail screen: title, summary, cover, create time, content, watch
 * and like counts, and the caller's is_like flag. newsDetailContract delivers it through
 * setDetailData. Like and cancel-like answer only through setFavStatus, which carries no bean, so
 * is_like and like_count here change only when the screen sets them itself.
 */
package com.company.yijiayi.ui.home.bean;

/**
 * One article (api/article/detail/{id}); content is HTML.
 */
public class newsDetailBean {

    private int id;
    private String img;
    private String title;
    private String summary;
    /**
     * Kept as the reply's text. Nothing here parses it.
     */
    private String create_time;
    private String content;
    private int watch_count;
    /**
     * Independent of is_like. After a toggle, both need setting together.
     */
    private int like_count;
    /**
     * 1 when the caller liked the article.
     */
    private int is_like;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}

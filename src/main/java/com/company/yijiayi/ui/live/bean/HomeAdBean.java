package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;

/**
 * One banner. type 1 opens the H5 page keyword, 2 the topic keyword, 3 the live keyword.
 */
public class HomeAdBean implements Serializable {

    private String img;
    private int type;
    private String keyword;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

package com.company.yijiayi.ui.mine.bean;

/**
 * EventBus event. type says what changed: 0 avatar URL, 1 nickname, 2 password, 3 feedback image
 * URL, 4 certificate URL (3 and 4 with num = images in the batch and text = the image's local
 * path), 9 edited field (text = label), 5/6/7 lists to reload, 10-19 live room events.
 */
public class UpdateType {
    private int type;
    private int status;
    private String avatorUrl;
    private String text;
    private int num;

    public UpdateType(int type) {
        this.type = type;
    }

    public UpdateType(String avatorUrl, String text, int type) {
        this.avatorUrl = avatorUrl;
        this.text = text;
        this.type = type;
    }

    public UpdateType(String avatorUrl, String text, int num, int type) {
        this.avatorUrl = avatorUrl;
        this.text = text;
        this.num = num;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getAvatorUrl() {
        return avatorUrl;
    }

    public String getText() {
        return text;
    }

    public int getNum() {
        return num;
    }
}

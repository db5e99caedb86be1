package com.company.yijiayi.ui.mine.bean;

/**
 * EventBus event: type 1 means the session has expired (error_code 10003).
 */
public class LoginType {
    public int type;

    public LoginType(int type) {
        this.type = type;
    }
}

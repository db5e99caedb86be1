/*
 * Holds a single token String, which stays null until setToken is called.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;

/**
 * Chat token from api/im/user_token.
 */
public class SignBean implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

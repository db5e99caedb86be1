/*
 * Login reply data: the user's uid, the is_new flag, and a nested token object holding the access
 * token string. The nested TokenBean is also Serializable, so the whole object can be put into an
 * Intent or Bundle.
 */
package com.company.yijiayi.ui.common.bean;

import java.io.Serializable;

/**
 * data of POST api/user/token: {uid, is_new, token:{access_token}}.
 */
public class LoginBean implements Serializable {

    private int uid;
    private int is_new;
    /**
     * Null when the reply has no token object. Read getAccess_token only after checking it.
     */
    private TokenBean token;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public static class TokenBean implements Serializable {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}

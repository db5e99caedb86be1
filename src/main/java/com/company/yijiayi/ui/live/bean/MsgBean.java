/*
 * Holds one history message as its text plus a nested sender record of id, name and portrait, all
 * Strings.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;

/**
 * Content of one history text message.
 */
public class MsgBean implements Serializable {

    private String content;
    /**
     * Null until set, so check getUser() before reading the name or portrait; a message without a
     * sender leaves it null.
     */
    private UserBean user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        /**
         * The id is a String here, not an int as in the other live beans, so compare it with
         * equals rather than ==.
         */
        private String id;
        private String name;
        private String portrait;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}

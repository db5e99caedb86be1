/*
 * Holds the account summary: phone, avatar, nickname, identity review status and account type,
 * each passed through a plain getter and setter with no checks.
 */
package com.company.yijiayi.ui.mine.bean;

import java.io.Serializable;

/**
 * data of GET api/user/info. identity_status: 0 none, 1 in review, 2 passed; type: 1 to 4.
 */
public class UserInfoBean implements Serializable {

    private String phone;
    private String avatar;
    private String nickname;
    /**
     * Raw int with no range check, so values outside 0 to 2 pass through unchanged; it defaults to
     * 0 when never set.
     */
    private int identity_status;
    /**
     * Also unchecked, so it reads 0 when never set, a value outside the 1 to 4 range.
     */
    private int type;
    /**
     * Kept as a separate String next to avatar; the two are set independently.
     */
    private String avatar_name;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIdentity_status() {
        return identity_status;
    }

    public void setIdentity_status(int identity_status) {
        this.identity_status = identity_status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar_name() {
        return avatar_name;
    }

    public void setAvatar_name(String avatar_name) {
        this.avatar_name = avatar_name;
    }
}

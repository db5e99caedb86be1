/*
 * Holds one user's profile, filled and read through plain getters and setters that neither check
 * nor convert values; sex and id are ints, every other field is kept as text.
 */
package com.company.yijiayi.ui.mine.bean;

import java.io.Serializable;

/**
 * data of GET api/user/material. sex 2 is female; province, city and country are names.
 */
public class UserDataBean implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int id;
    /**
     * Stored as the raw number given; nothing here maps it to text or rejects values outside the
     * known ones.
     */
    private int sex;
    private String avatar;
    private String nickname;
    /**
     * Kept as a String, so whatever date format is set is returned unchanged and never parsed
     * here.
     */
    private String birthday;
    /**
     * Unlike UserAddressBean, these three location fields hold names, not numeric ids.
     */
    private String province;
    private String city;
    private String country;
    /**
     * A phone number is also kept in UserInfoBean, and neither class keeps the two in step.
     */
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

/*
 * Holds a saved address as three numeric ids and a name for each, filled and read only through
 * getters and setters that do no checks of their own.
 */
package com.company.yijiayi.ui.mine.bean;

import java.io.Serializable;

/**
 * data of GET api/user/address: the ids and names of the saved province, city and area.
 */
public class UserAddressBean implements Serializable {

    /**
     * Ids are primitive ints, so any level that is never set reads as 0 rather than null.
     */
    private int province;
    private int city;
    /**
     * Third level of the address, whatever the field is called; its name is kept in country_name.
     */
    private int country;
    /**
     * Name fields are independent of the ids: setting an id does not change its name, and the
     * reverse.
     */
    private String province_name;
    private String city_name;
    private String country_name;

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }
}

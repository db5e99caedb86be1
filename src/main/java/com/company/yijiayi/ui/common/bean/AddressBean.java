/*
 * A three-level tree of provinces, cities and areas. Each level is Serializable, so the whole tree
 * can go into an Intent or Bundle. Only AddressBean overrides toString. CityBean and AreaBean keep
 * Object's default class@hash text, so anything that labels them by toString shows that text
 * instead of a name.
 */
package com.company.yijiayi.ui.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One province of api/common/province_city_area: [{id,name,city:[{id,name,province_id,area:[{id,name}]}]}].
 * toString gives the name, which the address picker shows for the first level.
 */
public class AddressBean implements Serializable {

    private int id;
    private String name;
    /**
     * The cities of this province. Null when the key is absent.
     */
    private List<CityBean> city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // Returns null when name was not in the reply.
        return name;
    }

    /**
     * A static nested class, so it holds no link to its AddressBean. province_id is its only way
     * back to the province.
     */
    public static class CityBean implements Serializable {
        private int id;
        private String name;
        /**
         * Repeats the id of the parent province.
         */
        private int province_id;
        /**
         * The areas of this city, one level below and the last level of the tree.
         */
        private List<AreaBean> area;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }
    }

    public static class AreaBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

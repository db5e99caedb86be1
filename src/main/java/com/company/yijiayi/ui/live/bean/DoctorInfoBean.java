/*
 * Wraps a lecturer's profile. The reply's doctor object maps to DoctorBean, which has name, photo,
 * hospital, title, department, position and introduce. Nothing is derived, and every field keeps
 * its null default when the key is missing.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;

/**
 * A lecturer from api/doctor/info; introduce is HTML.
 */
public class DoctorInfoBean implements Serializable {

    /**
     * Null when the reply has no doctor object. Check it before reading any field.
     */
    private DoctorBean doctor;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    /**
     * Not the same as LiveDetailBean.DoctorBean, which has id, name, title and img. This one has
     * no id.
     */
    public static class DoctorBean {

        private String introduce;
        private String img;
        private String name;
        private String hospital;
        /**
         * title and position are two separate strings from the reply. Neither is built from the
         * other.
         */
        private String title;
        private String department;
        private String position;

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}

/*
 * Holds the two integers a verification-code request returns, code and is_new, filled from JSON by
 * the presenters.
 */
package com.company.yijiayi.ui.common.bean;

import java.io.Serializable;

public class CodeBean implements Serializable {

    private int code;
    private int is_new;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}

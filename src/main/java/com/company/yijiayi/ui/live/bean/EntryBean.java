/*
 * Carries five entry-form values, four ints and one boolean, read and written through plain
 * accessors with no checks; LiveDetailContract's view receives it through setEntryBean.
 */
package com.company.yijiayi.ui.live.bean;

import java.io.Serializable;

public class EntryBean implements Serializable {

    private int is_entry_form;
    private int entry_form_id;
    private int entry_form_style;
    private int entry_status;
    /**
     * Unlike the int is_entry_form, this flag is a boolean, so its getter takes the JavaBean
     * is-prefix and becomes isIs_entry.
     */
    private boolean is_entry;

    public int getIs_entry_form() {
        return is_entry_form;
    }

    public void setIs_entry_form(int is_entry_form) {
        this.is_entry_form = is_entry_form;
    }

    public int getEntry_form_id() {
        return entry_form_id;
    }

    public void setEntry_form_id(int entry_form_id) {
        this.entry_form_id = entry_form_id;
    }

    public int getEntry_form_style() {
        return entry_form_style;
    }

    public void setEntry_form_style(int entry_form_style) {
        this.entry_form_style = entry_form_style;
    }

    public int getEntry_status() {
        return entry_status;
    }

    public void setEntry_status(int entry_status) {
        this.entry_status = entry_status;
    }

    public boolean isIs_entry() {
        return is_entry;
    }

    public void setIs_entry(boolean is_entry) {
        this.is_entry = is_entry;
    }
}

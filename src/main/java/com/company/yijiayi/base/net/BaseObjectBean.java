package com.company.yijiayi.base.net;

import com.google.gson.JsonElement;

/**
 * Reply envelope of every APIService call: {"error_code":0,"message":"...","data":...}.
 * data stays a Gson tree so numbers and strings keep their exact JSON form when JsonUtil
 * writes it out again.
 */
public class BaseObjectBean {
    private int error_code;
    private String message;
    private JsonElement data;

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }
}

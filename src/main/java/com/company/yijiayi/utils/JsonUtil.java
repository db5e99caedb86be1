package com.company.yijiayi.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

/**
 * JSON text to and from objects. parseObjToJsonStr writes the Gson objects Retrofit hands over
 * (BaseObjectBean and its data tree) with Gson; beans are read with fastjson.
 */
public class JsonUtil {
    private static final JsonUtil instance = new JsonUtil();
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return instance;
    }

    /**
     * null gives "null".
     */
    public String parseObjToJsonStr(Object obj) {
        return gson.toJson(obj);
    }

    public <T> T parseJsonStrToObj(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}

/*
 * Checks JsonUtil's round trip on the data part of a Gson-parsed reply. The JSON text keeps the
 * reply's fields and order and reads into a LoginBean, and a null data part ends as a null bean.
 */
package com.company.yijiayi.utils;

import com.company.yijiayi.base.net.BaseObjectBean;
import com.company.yijiayi.ui.common.bean.LoginBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {
    private final JsonUtil util = JsonUtil.getInstance();

    @Test
    public void replyDataKeepsItsJsonFormAndReadsIntoTheBean() {
        // a reply as Retrofit's Gson converter reads it
        BaseObjectBean reply = new Gson().fromJson("{\"error_code\":0,\"message\":\"success\","
                + "\"data\":{\"uid\":7,\"is_new\":1,\"token\":{\"access_token\":\"0123\"}}}", BaseObjectBean.class);
        String json = util.parseObjToJsonStr(reply.getData());
        // The whole string is compared, so any change in key order, or in how 7 is written (such
        // as 7.0), fails here.
        assertEquals("{\"uid\":7,\"is_new\":1,\"token\":{\"access_token\":\"0123\"}}", json);
        LoginBean bean = util.parseJsonStrToObj(json, LoginBean.class);
        assertEquals(7, bean.getUid());
        assertEquals("0123", bean.getToken().getAccess_token());

        // a reply without data gives no bean (the callers check for null)
        BaseObjectBean empty = new Gson().fromJson("{\"error_code\":0,\"message\":\"success\",\"data\":null}", BaseObjectBean.class);
        assertNull(util.parseJsonStrToObj(util.parseObjToJsonStr(empty.getData()), LoginBean.class));
    }
}

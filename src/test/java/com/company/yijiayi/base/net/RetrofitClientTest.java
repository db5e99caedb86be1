package com.company.yijiayi.base.net;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.mine.bean.LoginType;
import com.company.yijiayi.ui.mine.bean.UpdateType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginType event) {
            got.add("login " + event.type);
        }

        @Subscribe
        public void onUpdate(UpdateType event) {
            got.add("update " + event.getType());
        }
    }

    private final String[] result = new String[2];

    private void post(io.reactivex.Observable<BaseObjectBean> call) {
        result[0] = result[1] = null;
        RetrofitClient.postObservable(call, json -> result[0] = json, message -> result[1] = message);
        assertTrue(TestServer.waitFor(() -> result[0] != null || result[1] != null));
    }

    @Test
    public void postObservableHandsOnDataOrMessageAndSignalsExpiryAndWrongPassword() {
        TestServer.get();
        Events events = new Events();
        EventBus.getDefault().register(events);
        APIService api = RetrofitClient.getInstance().getApi();

        // error_code 0: only the data reaches the success listener
        post(api.pwdLogin(1, "13800000001", "123456"));
        assertNull(result[1]);
        String token = "Bearer " + JSON.parseObject(result[0]).getJSONObject("token").getString("access_token");

        // 10003: the session has expired
        post(api.getUserInfo("Bearer expired"));
        assertNull(result[0]);
        assertNotNull(result[1]);
        assertEquals("login 1", events.got.get(0));

        // 80026: a wrong watch password
        post(api.getWatchChmod(2, 1, "0000", token));
        assertEquals("观看密码错误", result[1]);
        assertEquals("update 12", events.got.get(1));

        // another code: only the failure listener, with the server's message
        post(api.getWatchChmod(99999, 1, "", token));
        assertNull(result[0]);
        assertEquals(2, events.got.size());
        EventBus.getDefault().unregister(events);
    }
}

/*
 * Exercises RetrofitClient under Robolectric. The first test sends APIService calls to the shared
 * test server through postObservable, with the private post helper clearing a two-slot result and
 * waiting on the main looper. It checks which listener gets a value for each error_code and which
 * LoginType or UpdateType events EventBus delivers. The second test points baseUrl at a JDK
 * HttpServer that records each request's URI and body, and attaches a handler to the
 * okhttp3.OkHttpClient logger. It checks that passwords travel in the body rather than the URL and
 * that nothing is logged.
 */
package com.company.yijiayi.base.net;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.mine.bean.LoginType;
import com.company.yijiayi.ui.mine.bean.UpdateType;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    /**
     * Records each delivered event as a string such as "login 1" or "update 12", in arrival order,
     * so the test can assert on events by index.
     */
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

    /**
     * Slot 0 holds the success listener's JSON and slot 1 the failure message; an array lets the
     * lambdas write to it.
     */
    private final String[] result = new String[2];

    private void post(io.reactivex.Observable<BaseObjectBean> call) {
        // Cleared before every call so the wait below sees only this call's outcome; a leftover
        // value would end the wait at once.
        result[0] = result[1] = null;
        RetrofitClient.postObservable(call, json -> result[0] = json, message -> result[1] = message);
        // waitFor idles the main looper, where the listeners run, until either slot is set, for at
        // most 10 s.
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
        // The access token from the login reply's data is what the later watch-password calls
        // send.
        String token = "Bearer " + JSON.parseObject(result[0]).getJSONObject("token").getString("access_token");

        // 10003: the session has expired
        post(api.getUserInfo("Bearer expired"));
        assertNull(result[0]);
        assertNotNull(result[1]);
        // Index 0 because this is the first event this subscriber receives.
        assertEquals("login 1", events.got.get(0));

        // 80026: a wrong watch password
        post(api.getWatchChmod(2, 1, "0000", token));
        assertEquals("观看密码错误", result[1]);
        assertEquals("update 12", events.got.get(1));

        // another code: only the failure listener, with the server's message
        post(api.getWatchChmod(99999, 1, "", token));
        assertNull(result[0]);
        // Still two events: an unknown code posts nothing to EventBus.
        assertEquals(2, events.got.size());
        // Unregistered so the default EventBus keeps no subscriber from this test.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void passwordsTravelInTheBodyAndCallsAreNotLogged() throws Exception {
        List<String> requests = new ArrayList<>();
        // Port 0 lets the system pick a free loopback port.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            // Stores "URI body" joined by one space, so the check below can split off the URI at
            // the first space.
            requests.add(ex.getRequestURI() + " " + Okio.buffer(Okio.source(ex.getRequestBody())).readUtf8());
            // Every request gets the same success reply, so each blockingFirst below returns
            // instead of throwing.
            byte[] reply = "{\"error_code\":0,\"message\":\"success\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        http.start();
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(handler);
        // Sends the four calls below to the recording server instead of the shared one.
        RetrofitClient.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            APIService api = RetrofitClient.getInstance().getApi();
            api.pwdLogin(1, "13800000001", "secret1").blockingFirst();
            api.resetPwd("13800000001", "1234", "secret2", "secret2").blockingFirst();
            api.modifyPwd("13800000001", "secret3", "secret4", "secret4", "Bearer t").blockingFirst();
            api.userInfoSave(null, "用户", 1, "2000/01/01", 0, 0, 0, "secret5", "secret5", "Bearer t").blockingFirst();
        } finally {
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(handler);
            http.stop(0);
            // Restores the client's URL fields to the shared test server, since the recording
            // server is stopped.
            TestServer.get();
        }
        assertEquals(4, requests.size());
        for (String request : requests) {
            // The text before the first space is the request URI; no "secret" in it means no
            // password in the path or query string.
            assertFalse(request, request.substring(0, request.indexOf(' ')).contains("secret"));
            // "assword=secret" matches any form field whose name ends in "assword", such as
            // password=secret1.
            assertTrue(request, request.contains("assword=secret"));
        }
        // An empty list prints as "[]", meaning OkHttp's logger recorded no message.
        assertEquals("[]", logged.toString());
    }
}

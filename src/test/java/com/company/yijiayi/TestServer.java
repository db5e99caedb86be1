package com.company.yijiayi;

import android.os.Looper;

import com.company.yijiayi.base.net.APIService;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.utils.shared.SharedManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * One stand-in server per test JVM on a free loopback port; the app's URL settings point at it.
 */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("app.baseUrl", server.baseUrl());
            System.setProperty("app.socketUrl", server.socketUrl());
            System.setProperty("app.h5Url", server.h5Url());
        }
        // RetrofitClient may already be loaded in this sandbox: set its fields as well.
        RetrofitClient.baseUrl = server.baseUrl();
        RetrofitClient.socketUrl = server.socketUrl();
        RetrofitClient.h5Url = server.h5Url();
        // ButterKnife takes no click until a runnable it posts runs; one an earlier test left queued was dropped.
        FreshApp.set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** A new user (see register), logged in on this device as the app's login leaves it: TOKEN is set. */
    public static String login(String phone) {
        String token = register(phone, null);
        SharedManager.setFlag("TOKEN", token);
        return token;
    }

    /** Signs a new user up by SMS code (with a login password unless null); returns its TOKEN ("Bearer ..."). */
    public static String register(String phone, String password) {
        StubServer s = get();
        APIService api = RetrofitClient.getInstance().getApi();
        api.getCode(phone, 1).blockingFirst();
        String token = "Bearer " + api.codeLogin(2, phone, s.lastCode(phone)).blockingFirst().getData()
                .getAsJsonObject().getAsJsonObject("token").get("access_token").getAsString();
        if (password != null) {
            api.userInfoSave(null, "用户", 1, "2000/01/01", 0, 0, 0, password, password, token).blockingFirst();
        }
        return token;
    }

    /** Runs the main looper until the condition holds (replies arrive on IO threads), 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10000);
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}

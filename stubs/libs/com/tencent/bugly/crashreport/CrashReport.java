// Stand-in for Tencent Bugly's CrashReport: there is no crash server here. initCrashReport installs a
// handler, once, that logs an uncaught crash (with the app id) and then hands it on as before.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static boolean started;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        if (started) return;
        started = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashReport", "crash in " + thread.getName() + " (app " + appId + ")", error);
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }
}

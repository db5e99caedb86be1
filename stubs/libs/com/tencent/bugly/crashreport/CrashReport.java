// Stand-in for Tencent Bugly's CrashReport: there is no crash server here. initCrashReport installs a
// handler that logs an uncaught crash (with the app id) and then hands it on as before.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashReport", "crash in " + thread.getName() + " (app " + appId + ")", error);
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }
}

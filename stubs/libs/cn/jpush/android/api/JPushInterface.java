// Stand-in for JPush's JPushInterface: no push service can be reached here. init gives the device a
// registration id, a random one made once and kept in the app's preferences, so it stays the same.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("registration_id")) {
            prefs.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (debug) Log.d("JPush", "registration id " + getRegistrationID(context));
    }

    /** Empty until init has run. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registration_id", "");
    }
}

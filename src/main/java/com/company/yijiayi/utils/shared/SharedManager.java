/*
 * Wraps Android SharedPreferences in static helpers: typed get and set calls on one preference
 * file named setting_flags, plus saveData and getData, which store a Serializable object as a
 * Base64 string in a separately named file. init must run before any flag method, because those
 * methods all go through a static field that stays null until then. Writes use apply, so the
 * in-memory value changes at once while the disk write happens in the background.
 */
package com.company.yijiayi.utils.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedManager {
    public static void setFlag(String keyName, String value){
        sSharePreference.edit().putString(keyName,value).apply();
    }
    /**
     * Set once by init and shared by every flag method; saveData, getData and clearData instead
     * open their own file from the Context they are given.
     */
    private static SharedPreferences sSharePreference;

    private static final String PREFERENCE_NAME = "setting_flags";
    public static void init(Context context) {
        sSharePreference = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    public static void setFlag(String keyName, int value) {
        sSharePreference.edit().putInt(keyName, value).apply();

    }

    public static void setFlag(String keyName, boolean value) {
        sSharePreference.edit().putBoolean(keyName, value).apply();
    }

    public static void setFlag(String keyName, long value) {
        sSharePreference.edit().putLong(keyName, value).apply();
    }

    public static boolean containsFlag(String keyName){
        return sSharePreference.contains(keyName);
    }

    /**
     * Returns 0 when the key is absent, so a stored 0 and a missing key look the same; use
     * containsFlag to tell them apart.
     */
    public static int getIntFlag(String keyName){
        return getIntFlag(keyName,0);
    }

    public static int getIntFlag(String keyName, int defaultNum) {

        return sSharePreference.getInt(keyName, defaultNum);
    }

    public static long getLongFlag(String keyName){
        return getLongFlag(keyName,0);
    }

    public static long getLongFlag(String keyName, long defaultNum) {

        return sSharePreference.getLong(keyName, defaultNum);
    }

    public static boolean getBooleanFlag(String keyName) {
        return getBooleanFlag(keyName, false);
    }


    public static boolean getBooleanFlag(String keyName, boolean defaultFlag) {
        return sSharePreference.getBoolean(keyName, defaultFlag);
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getStringFlag(String keyName) {
        return getStringFlag(keyName, null);

    }

    public static String getStringFlag(String keyName, String defaultString) {
        return sSharePreference.getString(keyName, defaultString);
    }


    public static void  clearFlag(String keyName) {
        sSharePreference.edit().remove(keyName).apply();
    }

    /**
     * Removes every key in setting_flags, not only the names listed in SharedKey.
     */
    public static void clear(){
        sSharePreference.edit().clear().apply();
    }


    /**
     * 存储对象
     */
    public static void saveData(Context context, String dataName, String key, Object data) {
        // dataName selects the preference file, so objects saved here are not touched by clear()
        // on setting_flags.
        SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream objOut = null;
        try {
            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            objOut = new ObjectOutputStream(byteOut);
            // data must be Serializable, along with everything it references; otherwise
            // writeObject throws NotSerializableException, which is an IOException, and nothing is
            // stored.
            objOut.writeObject(data);
            String dataStr = new String(Base64.encode(byteOut.toByteArray(), Base64.DEFAULT));
            editor.putString(key, dataStr);
            editor.apply();
        } catch (IOException e) {
            Log.getStackTraceString(e);
        } finally {
            IOUtil.safeClose(objOut);
            IOUtil.safeClose(byteOut);
        }
    }


    /**
     * 取出对象
     */
    public static Object getData(Context context, String dataName, String key) {
        SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        Object obj = null;

        // A missing key reads as the empty default, which decodes to no bytes; ObjectInputStream
        // then cannot read its stream header, the exception is caught, and null is returned.
        byte[] base64 = Base64.decode(sp.getString(key, "").getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ObjectInputStream bis = null;
        try {
            bis = new ObjectInputStream(bais);
            obj = bis.readObject();
        } catch (ClassNotFoundException e) {
            Log.getStackTraceString(e);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            IOUtil.safeClose(bis);
            IOUtil.safeClose(bais);
        }

        // Null means the key was absent or unreadable, or its class could not be found; callers
        // must cast the result back to the type that was saved.
        return obj;
    }

    /**
     * 清除数据
     */
    public static void clearData(Context context, String dataName) {
        SharedPreferences sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }
}

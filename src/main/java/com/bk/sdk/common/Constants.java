/*
 * A process-wide singleton over one private SharedPreferences file named from AppName and appTag.
 * It offers typed getters and putters plus helpers for a stored token and an error URL. It opens
 * the file through PluginApplication.getInstance(), so it must not be used before that application
 * has attached its base context.
 */
package com.bk.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

public final class Constants {
    // log info record
    public static boolean DEBUG = true;
    // add  table name
    public static String appTag = "common";
    // app name
    public static String AppName = "BkSdk";

    private SharedPreferences preferences;
    private static Constants appConstants;

    private Constants() {
        // With the default values the file name is BkSdk_common. Because the fields are public and
        // non-final, changing AppName or appTag after this runs does not change which file is
        // used.
        preferences = PluginApplication.getInstance().getSharedPreferences(AppName + "_" + appTag, Context.MODE_PRIVATE);
    }

    public static Constants getInstance() {
        if (appConstants == null) {
            appConstants = new Constants();
        }
        return appConstants;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        // commit writes synchronously on the calling thread, and its success result is ignored.
        preferences.edit().putFloat(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }


    // get&set Token
    public String getToken() {
        // Goes through getInstance(), which returns this same singleton.
        return getInstance().getString("token", "");
    }

    public void setToken(String token) {
        getInstance().putString("token", token);
    }

    // get&set error url
    public String getErrorUrl() {
        // The error_url key shares the same preferences file as every other value here.
        return getString("error_url", "");
    }

    public void setErrorUrl(String errorUrl) {
        putString("error_url", errorUrl);
    }


}

package com.bk.sdk.common.plugin;

import android.content.Context;

import com.bk.sdk.common.PluginApplication;

/**
 * Holds the context that plugin paths are resolved against: the application's.
 */
public class PluginManager {

    public static Context mBaseContext = PluginApplication.getInstance();
}

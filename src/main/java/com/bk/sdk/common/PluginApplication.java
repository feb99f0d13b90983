/*
 * An Application subclass that publishes itself in a static field as soon as its base context is
 * attached. It creates the Constants singleton in onCreate, so the preferences file is opened at
 * startup. Its other overrides only delegate to the superclass.
 */
package com.bk.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class PluginApplication extends MultiDexApplication {

    private static Application _instance;

    public static Application getInstance() {
        return _instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before MultiDex.install and before onCreate, because the Constants constructor reads
        // it.
        _instance = this;
        MultiDex.install(PluginApplication.this);
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public Object getSystemService(String name) {
        return super.getSystemService(name);
    }

    @Override
    public Resources.Theme getTheme() {
        return super.getTheme();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Constants.getInstance();
    }

}

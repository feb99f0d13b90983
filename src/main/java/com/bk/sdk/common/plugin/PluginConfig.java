/*
 * Holds the Intent extra key and the stub Activity class name that PluginInstrumentation uses to
 * swap in the real Activity.
 */
package com.bk.sdk.common.plugin;

public class PluginConfig {

    /**
     * Intent 中保存真实 Activity 类名的 key
     */
    public static final String PLUGIN_REAL_ACTIVITY = "realActivity";
    public static final String PLUGIN_ACTIVITY_FOR_STANDARD = "com.bk.sdk.ActivityForStandard";
}

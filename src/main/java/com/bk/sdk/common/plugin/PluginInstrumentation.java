/*
 * Creates Activities, substituting a real class for the stub class registered under PluginConfig.
 */
package com.bk.sdk.common.plugin;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PluginInstrumentation extends Instrumentation {

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Only the stub class name, paired with an Intent whose extras hold a non-empty
        // realActivity string, is redirected. For example, className ActivityForStandard with
        // extra realActivity=a.b.Foo creates a.b.Foo through the same class loader. A missing or
        // empty extra falls back to the requested className.
        if ((className.equals(PluginConfig.PLUGIN_ACTIVITY_FOR_STANDARD))
                && intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String realClsName = bundle.getString(PluginConfig.PLUGIN_REAL_ACTIVITY);
                if (!TextUtils.isEmpty(realClsName)) {
                    return super.newActivity(cl, realClsName, intent);
                }
            }
        }
        return super.newActivity(cl, className, intent);
    }
}

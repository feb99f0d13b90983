package com.bk.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import bk.androidreader.BKApplication;
import bk.androidreader.utils.VersionUtils;

/**
 * Facts about the installed app package. The no-argument members read them through
 * BKApplication.getInstance(), so they work only once the application has been created.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * Whether the app was built debuggable (the manifest's android:debuggable flag).
     */
    public static boolean isApkInDebug(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The versionName of the package, for example "2.3.1"; "-" when it cannot be read.
     */
    public static String getVersionName() {
        return VersionUtils.getVersion(BKApplication.getInstance());
    }

    /**
     * The version sent to the server as "ver="; the same value as getVersionName().
     */
    public static String getAppVersion() {
        return getVersionName();
    }

    /**
     * The versionCode (build number) of the package; 0 when it cannot be read.
     */
    public static int getVersionCode() {
        Context context = BKApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

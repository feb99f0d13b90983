package com.bk.sdk.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import bk.androidreader.utils.VersionUtils;

import java.util.List;

/**
 * System state: network, SDK level, app version, foreground state, click timing and window
 * alpha.
 */
public class SystemUtils {

    /**
     * Shortest time between two accepted clicks, in milliseconds.
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;

    private SystemUtils() {
    }

    /**
     * Whether a network connection is up.
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The versionName of the app, for example "2.3.1"; "-" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        return VersionUtils.getVersion(context);
    }

    /**
     * The Android SDK level of the device (Build.VERSION.SDK_INT).
     */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Whether the app's process is not in the foreground (no screen of the app is visible).
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (context.getPackageName().equals(process.processName)) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * Whether two times in milliseconds, given as decimal strings, are at least minDiff apart.
     * Example: "60000" and "0" with minDiff 60000 gives true, "59999" and "0" gives false.
     */
    public static boolean isDifferEnough(String timeMills, String otherTimeMills, long minDiff) {
        long diff = Long.parseLong(timeMills) - Long.parseLong(otherTimeMills);
        return Math.abs(diff) >= minDiff;
    }

    /**
     * Despite the name, returns true when the click may go through: at least 500 ms have passed
     * since lastClickTime (System.currentTimeMillis() of the last accepted click, 0 for none).
     * Returns false for a fast repeated click, which callers then drop.
     */
    public static boolean isFastDoubleClick(long lastClickTime) {
        return System.currentTimeMillis() - lastClickTime >= MIN_CLICK_DELAY_TIME;
    }

    /**
     * Sets the alpha of the activity's window, for example 0.5f behind a popup and 1f to restore
     * it.
     */
    public static void setWindomBgAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }
}

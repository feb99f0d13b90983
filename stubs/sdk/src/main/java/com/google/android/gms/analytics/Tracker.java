/*
 * Stand-in for the Google Analytics (Play services) Tracker: the real library is not served by any
 * registry here and its service can't be had. A tracker keeps the settings it is given in memory
 * and writes each to Log.d.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Tracker {
    private static final String TAG = "Tracker";

    @NonNull
    private final String trackingId;
    private boolean exceptionReporting;
    private boolean autoActivityTracking;
    @Nullable
    private String appName;
    @Nullable
    private String appVersion;

    Tracker(@NonNull String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
        Log.d(TAG, trackingId + " exceptionReporting " + enable);
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
        Log.d(TAG, trackingId + " autoActivityTracking " + enable);
    }

    public void setAppName(@Nullable String appName) {
        this.appName = appName;
        Log.d(TAG, trackingId + " appName " + appName);
    }

    public void setAppVersion(@Nullable String appVersion) {
        this.appVersion = appVersion;
        Log.d(TAG, trackingId + " appVersion " + appVersion);
    }
}

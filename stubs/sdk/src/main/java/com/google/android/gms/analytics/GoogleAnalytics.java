/*
 * Stand-in for Google Analytics (Play services): the real library is not served by any registry
 * here and its service can't be had. One instance per process makes the Trackers.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    @NonNull
    public static synchronized GoogleAnalytics getInstance(@NonNull Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();

        return instance;
    }

    @NonNull
    public Tracker newTracker(@NonNull String trackingId) {
        return new Tracker(trackingId);
    }
}

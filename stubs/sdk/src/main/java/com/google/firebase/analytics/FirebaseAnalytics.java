/*
 * Stand-in for Firebase Analytics: the real service can't be had here. One instance per process
 * keeps every logged event, the user id and the user properties in memory and writes each to
 * Log.d.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    @Nullable
    private String userId;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();

        return instance;
    }

    /**
     * The params are copied, so later changes to the caller's bundle do not change the logged
     * event.
     */
    public synchronized void logEvent(@NonNull String name, @Nullable Bundle params) {
        Bundle copy = params == null ? null : new Bundle(params);
        events.add(Pair.create(name, copy));
        Log.d(TAG, "logEvent " + name + " " + copy);
    }

    public synchronized void setUserId(@Nullable String id) {
        userId = id;
        Log.d(TAG, "setUserId " + id);
    }

    public synchronized void setUserProperty(@NonNull String name, @Nullable String value) {
        userProperties.put(name, value);
        Log.d(TAG, "setUserProperty " + name + "=" + value);
    }
}

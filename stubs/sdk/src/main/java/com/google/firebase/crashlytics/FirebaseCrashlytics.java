/*
 * Stand-in for Firebase Crashlytics: the real service can't be had here. One instance per process
 * keeps the recorded exceptions, the user id and the custom keys in memory and writes each to
 * Log.d.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private final List<Throwable> exceptions = new ArrayList<>();
    private final Map<String, String> customKeys = new HashMap<>();
    @Nullable
    private String userId;

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null)
            instance = new FirebaseCrashlytics();

        return instance;
    }

    public synchronized void recordException(@NonNull Throwable throwable) {
        exceptions.add(throwable);
        Log.d(TAG, "recordException", throwable);
    }

    public synchronized void setUserId(@NonNull String identifier) {
        userId = identifier;
        Log.d(TAG, "setUserId " + identifier);
    }

    public synchronized void setCustomKey(@NonNull String key, @Nullable String value) {
        customKeys.put(key, value);
        Log.d(TAG, "setCustomKey " + key + "=" + value);
    }
}

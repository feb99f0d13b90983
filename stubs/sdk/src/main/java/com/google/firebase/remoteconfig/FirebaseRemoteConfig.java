/*
 * Stand-in for Firebase Remote Config: the real service can't be had here, so nothing remote is
 * ever fetched. One instance per process keeps its settings and the defaults given to
 * setDefaultsAsync; getters return those stored values, or the type's default for an unknown key.
 * fetch and activate complete successfully with result false, since no new values were activated.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();

        return instance;
    }

    @NonNull
    public synchronized Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        Log.d(TAG, "minimumFetchIntervalInSeconds " + settings.getMinimumFetchIntervalInSeconds());
        return Task.forResult(null);
    }

    @NonNull
    public synchronized Task<Void> setDefaultsAsync(@NonNull Map<String, Object> defaults) {
        values.putAll(defaults);
        return Task.forResult(null);
    }

    @NonNull
    public Task<Boolean> activate() {
        return Task.forResult(false);
    }

    @NonNull
    public Task<Boolean> fetchAndActivate() {
        Log.d(TAG, "fetchAndActivate: no remote source, stored values stay");
        return Task.forResult(false);
    }

    /**
     * A Boolean value is returned as it is; any other value is read from its text, so "true" (any
     * case) gives true.
     */
    public synchronized boolean getBoolean(@NonNull String key) {
        Object value = values.get(key);
        if (value instanceof Boolean)
            return (Boolean) value;

        return value != null && Boolean.parseBoolean(value.toString());
    }
}

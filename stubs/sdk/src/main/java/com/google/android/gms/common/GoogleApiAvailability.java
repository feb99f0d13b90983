/*
 * Stand-in for Play services' GoogleApiAvailability: the real library is not served by any registry
 * here and there are no Play services on this host. The Play services the app uses are all played
 * by the stand-ins in this source root, which are always there, so isGooglePlayServicesAvailable
 * reports ConnectionResult.SUCCESS; the app then skips its repair flow and runs on.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

public class GoogleApiAvailability {
    private static final String TAG = "GoogleApiAvailability";
    private static GoogleApiAvailability instance;

    private GoogleApiAvailability() {
    }

    @NonNull
    public static synchronized GoogleApiAvailability getInstance() {
        if (instance == null)
            instance = new GoogleApiAvailability();

        return instance;
    }

    public int isGooglePlayServicesAvailable(@NonNull Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Nothing to install or enable: the stand-ins are always available.
     */
    public void makeGooglePlayServicesAvailable(@NonNull Activity activity) {
        Log.d(TAG, "makeGooglePlayServicesAvailable: stand-in services are already available");
    }
}

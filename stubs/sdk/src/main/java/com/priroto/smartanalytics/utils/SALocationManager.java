/*
 * Stands in for the missing part of the SmartAnalytics SDK: the location source of the session
 * profile. No location updates are asked for here; init keeps the newest last known location that
 * LocationManager has, when the app holds a location permission, else the location stays null.
 */
package com.priroto.smartanalytics.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class SALocationManager {
    @Nullable
    private static Location sLastLocation;

    private SALocationManager() {
    }

    public static void init(@NonNull Context context) {
        sLastLocation = readLastKnownLocation(context);
    }

    @Nullable
    public static Location getLastLocation() {
        return sLastLocation;
    }

    @Nullable
    private static Location readLastKnownLocation(@NonNull Context context) {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest;
    }
}

/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: the AdIdHandler that
 * reads Google Play services' advertising id. Play services can't be had here, so the id is a
 * random UUID made on first use and kept in SharedPreferences, the same for the whole install;
 * ad tracking is not limited.
 */
package com.velreza.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GoogleAdIdHandler implements AdIdHandler {

    private static final String PREFS_NAME = "velreza_ad_id";
    private static final String KEY_AD_ID = "ad_id";

    private final Context context;

    public GoogleAdIdHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public String getAdvertiserId() {
        synchronized (GoogleAdIdHandler.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String adId = prefs.getString(KEY_AD_ID, null);
            if (adId == null) {
                adId = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_AD_ID, adId).apply();
            }
            return adId;
        }
    }

    @Override
    public boolean isLimitedTrackingEnabled() {
        return false;
    }
}

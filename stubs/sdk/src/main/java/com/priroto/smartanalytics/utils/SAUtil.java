/*
 * Stands in for the missing part of the SmartAnalytics SDK: its helpers for the request timestamp,
 * the random request string and the advertising object. Play services' advertising id can't be had
 * here, so the advertising id is a random UUID made on first use and kept in SharedPreferences, so
 * it stays the same for the install; limit-ad-tracking is false.
 */
package com.priroto.smartanalytics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.priroto.smartanalytics.model.AdvertisingObject;

import java.security.SecureRandom;
import java.util.UUID;

public class SAUtil {
    private static final String PREFS_NAME = "smart_analytics";
    private static final String KEY_ADVERT_ID = "advert_id";
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SAUtil() {
    }

    /**
     * The current time in milliseconds since the epoch, as a decimal string.
     */
    @NonNull
    public static String getCurrentTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * length random lower-case hex characters.
     */
    @NonNull
    public static String getRandomHexString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(HEX_DIGITS[RANDOM.nextInt(16)]);
        }
        return sb.toString();
    }

    /**
     * Reads (or makes and stores, on first call) the install's advertising id.
     */
    @NonNull
    public static synchronized AdvertisingObject getAdvertisingObject(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String advertId = prefs.getString(KEY_ADVERT_ID, null);
        if (advertId == null) {
            advertId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ADVERT_ID, advertId).apply();
        }
        return new AdvertisingObject(advertId, false);
    }
}

/*
 * Stands in for the missing part of the old Amaze ad SDK (com.privevan.ad): its helpers for
 * logging, dip to pixel sizes, and the intent that opens an ad's link outside the ad.
 */
package com.privevan.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

public class Configure {

    private static final String TAG = "AmazeAd";

    private Configure() {
    }

    public static void Log(String message) {
        android.util.Log.d(TAG, message);
    }

    public static float convertDipToPx(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * The intent that opens the url in another app, or null when it stays in the ad's web view.
     *
     * @param type 0: only links that are not web pages (market:, tel:, mailto:, ...) leave the web
     *             view; 1: every link is opened outside
     */
    public static Intent getUrlIntentAction(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        boolean webPage = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        if (type == 0 && webPage) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}

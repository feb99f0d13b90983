/*
 * Stands in for the missing part of the old Amaze ad SDK (com.privevan.ad): the SDK's entry point.
 * getInstance records the app's package and screen size for the ad views. Campaigns come from the
 * ad server, which can't be reached here, so a committed banner has no campaign and stays hidden,
 * and a committed full-screen ad is not shown.
 */
package com.privevan.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.ref.WeakReference;

public class AmazeAd {

    private static AmazeAd instance;

    private WeakReference<Context> contextRef;

    private AmazeAd() {
    }

    /**
     * The SDK, bound to the given context (the screen the ads go into) until the next call.
     */
    public static synchronized AmazeAd getInstance(Context context) {
        if (instance == null) {
            instance = new AmazeAd();
        }
        instance.contextRef = new WeakReference<>(context);
        Constants.PACKAGE_NAME = context.getPackageName();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Constants.SCREEN_WIDTH = Math.min(metrics.widthPixels, metrics.heightPixels);
        Constants.SCREEN_HEIGHT = Math.max(metrics.widthPixels, metrics.heightPixels);
        return instance;
    }

    /**
     * The banner view for the placement, ready to be added to a layout; without a campaign it has
     * no images and stays hidden.
     */
    public View commitABNPBanner(String placementId) {
        Configure.Log("ABNP banner for placement " + placementId + ": no campaign");
        ABNPView view = new ABNPView(contextRef.get());
        view.setBannerImages(new String[0]);
        view.setBannerInfo(new ABNPInfo());
        view.setUpABNPView();
        return view;
    }

    /**
     * Shows the placement's full-screen ad when it has a campaign; here it never has one.
     */
    public void commitCrazyAd(String placementId) {
        Configure.Log("crazy ad for placement " + placementId + ": no campaign");
    }
}

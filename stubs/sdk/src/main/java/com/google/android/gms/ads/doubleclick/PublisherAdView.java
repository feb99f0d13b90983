/*
 * Stand-in for the Ad Manager (doubleclick) PublisherAdView: the real ads SDK is not served by any
 * registry here, and no ad server can be reached. The view keeps its ad unit id, sizes and
 * listeners. loadAd posts to the main looper and then calls the AdListener back: onAdLoaded when an
 * ad unit id is set, else onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST). The view itself stays
 * empty; getAdSize is the first size given.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {
    private static final String TAG = "PublisherAdView";
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable pendingLoad = this::finishLoad;

    @Nullable
    private String adUnitId;
    @Nullable
    private AdSize[] adSizes;
    @Nullable
    private AdListener adListener;
    @Nullable
    private AppEventListener appEventListener;
    private boolean loading;

    public PublisherAdView(@NonNull Context context) {
        super(context);
    }

    @Nullable
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(@Nullable String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(@NonNull AdSize... adSizes) {
        this.adSizes = adSizes.clone();
    }

    /**
     * Null until sizes are set.
     */
    public AdSize getAdSize() {
        return adSizes == null || adSizes.length == 0 ? null : adSizes[0];
    }

    @Nullable
    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(@Nullable AdListener adListener) {
        this.adListener = adListener;
    }

    @Nullable
    public AppEventListener getAppEventListener() {
        return appEventListener;
    }

    public void setAppEventListener(@Nullable AppEventListener appEventListener) {
        this.appEventListener = appEventListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(@NonNull PublisherAdRequest request) {
        Log.d(TAG, "loadAd " + adUnitId + " targeting " + request.getCustomTargeting());
        loading = true;
        mainHandler.removeCallbacks(pendingLoad);
        mainHandler.post(pendingLoad);
    }

    /**
     * A load still pending is dropped, so no listener is called after destroy.
     */
    public void destroy() {
        mainHandler.removeCallbacks(pendingLoad);
        loading = false;
    }

    private void finishLoad() {
        // Cleared before the callback, so a listener reading isLoading sees the load as over.
        loading = false;
        if (adListener == null)
            return;

        if (!TextUtils.isEmpty(adUnitId)) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        }
    }
}

/*
 * Stand-in for the Ad Manager (doubleclick) PublisherAdView: the real ads SDK is not served by any
 * registry here, and no Google ad server can be reached. The view keeps its ad unit id, sizes and
 * listeners. loadAd asks an ad server for the creative of its ad unit (GET gampad/ads?iu=&sz=
 * &cust_params= on a placeholder host passed through EnvConfig.host, so the setting bk.server
 * points it at a local server) on a background thread, then on the main looper shows the HTML it
 * gets in a WebView child and calls onAdLoaded; with no ad unit id onAdFailedToLoad(
 * ERROR_CODE_INVALID_REQUEST), an answer other than 200 onAdFailedToLoad(ERROR_CODE_NO_FILL), a
 * failed connection onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR). getAdSize is the first size given.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.domain.EnvConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class PublisherAdView extends FrameLayout {
    private static final String TAG = "PublisherAdView";
    private static final String AD_SERVER = "https://ads.example/";
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final int ERROR_CODE_NETWORK_ERROR = 2;
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    private String adUnitId;
    @Nullable
    private AdSize[] adSizes;
    @Nullable
    private AdListener adListener;
    @Nullable
    private AppEventListener appEventListener;
    private boolean loading;
    /** Counts loads; a load whose number is no longer current (a newer load, destroy) is dropped. */
    private int loadNumber;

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
        final int number = ++loadNumber;
        if (TextUtils.isEmpty(adUnitId)) {
            mainHandler.post(() -> finishLoad(number, null, ERROR_CODE_INVALID_REQUEST));
            return;
        }
        final String url = requestUrl(request);
        new Thread(() -> {
            String html = null;
            int error = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        html = read(connection.getInputStream());
                    } else {
                        error = ERROR_CODE_NO_FILL;
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.w(TAG, "loadAd " + adUnitId + " failed", e);
                error = ERROR_CODE_NETWORK_ERROR;
            }
            final String creative = html;
            final int errorCode = error;
            mainHandler.post(() -> finishLoad(number, creative, errorCode));
        }, TAG).start();
    }

    /**
     * A load still pending is dropped, so no listener is called after destroy.
     */
    public void destroy() {
        loadNumber++;
        loading = false;
        removeAllViews();
    }

    private String requestUrl(PublisherAdRequest request) {
        StringBuilder sizes = new StringBuilder();
        if (adSizes != null) {
            for (AdSize size : adSizes) {
                sizes.append(sizes.length() == 0 ? "" : "|").append(size.getWidth()).append('x').append(size.getHeight());
            }
        }
        StringBuilder targeting = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : request.getCustomTargeting().entrySet()) {
            targeting.append(targeting.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                    .append(TextUtils.join(",", entry.getValue()));
        }
        return EnvConfig.host(AD_SERVER) + "gampad/ads?iu=" + encode(adUnitId)
                + "&sz=" + encode(sizes.toString()) + "&cust_params=" + encode(targeting.toString());
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private void finishLoad(int number, @Nullable String creative, int errorCode) {
        if (number != loadNumber)
            return;
        // Cleared before the callback, so a listener reading isLoading sees the load as over.
        loading = false;
        if (creative != null) {
            removeAllViews();
            WebView webView = new WebView(getContext());
            webView.loadDataWithBaseURL(EnvConfig.host(AD_SERVER), creative, "text/html", "UTF-8", null);
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adListener == null)
            return;

        if (creative != null) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(errorCode);
        }
    }
}

/*
 * Stand-in for the Google Mobile Ads AdListener: the real ads SDK is not served by any registry
 * here. Every callback is empty; callers override the ones they need. The stand-in ad views call
 * onAdLoaded or onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}

/*
 * Stand-in for the Ad Manager (doubleclick) AppEventListener: the real ads SDK is not served by any
 * registry here. PublisherAdView keeps one; an app event is a name with a text value.
 */
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener {
    void onAppEvent(String name, String value);
}

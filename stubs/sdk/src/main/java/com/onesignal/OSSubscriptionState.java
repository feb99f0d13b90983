/*
 * Stand-in for OneSignal's subscription state: the real SDK is not served by any registry here.
 * Holds the player id (null before init) and whether the device is subscribed.
 */
package com.onesignal;

import androidx.annotation.Nullable;

public class OSSubscriptionState {
    @Nullable
    private final String userId;
    private final boolean subscribed;

    OSSubscriptionState(@Nullable String userId, boolean subscribed) {
        this.userId = userId;
        this.subscribed = subscribed;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    public boolean getSubscribed() {
        return subscribed;
    }
}

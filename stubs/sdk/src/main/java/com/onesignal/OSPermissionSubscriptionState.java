/*
 * Stand-in for OneSignal's permission and subscription state: the real SDK is not served by any
 * registry here. Holds the subscription state OneSignal read when it was made.
 */
package com.onesignal;

import androidx.annotation.NonNull;

public class OSPermissionSubscriptionState {
    @NonNull
    private final OSSubscriptionState subscriptionStatus;

    OSPermissionSubscriptionState(@NonNull OSSubscriptionState subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    @NonNull
    public OSSubscriptionState getSubscriptionStatus() {
        return subscriptionStatus;
    }
}

/*
 * Stand-in for the Firebase Instance ID result: the real service can't be had here. Holds the
 * locally made token handed out by FirebaseInstanceId.
 */
package com.google.firebase.iid;

import androidx.annotation.NonNull;

public class InstanceIdResult {
    @NonNull
    private final String token;

    InstanceIdResult(@NonNull String token) {
        this.token = token;
    }

    @NonNull
    public String getToken() {
        return token;
    }
}

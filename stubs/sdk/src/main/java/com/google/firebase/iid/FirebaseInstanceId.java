/*
 * Stand-in for Firebase Instance ID: the real service can't be had here, so no token can be issued
 * by a server. The token is a random UUID made locally on first use and kept in memory, so it stays
 * the same for the life of the process (getInstance takes no Context, so nothing is persisted).
 */
package com.google.firebase.iid;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private String token;

    private FirebaseInstanceId() {
    }

    @NonNull
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null)
            instance = new FirebaseInstanceId();

        return instance;
    }

    @NonNull
    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null)
            token = UUID.randomUUID().toString();

        return Task.forResult(new InstanceIdResult(token));
    }
}

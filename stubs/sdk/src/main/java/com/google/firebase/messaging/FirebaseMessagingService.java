/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the real service can't be had
 * here, so nothing delivers messages or new tokens by itself. It is a plain Android Service whose
 * two hooks a subclass overrides; whoever holds a message (a test, say) calls onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

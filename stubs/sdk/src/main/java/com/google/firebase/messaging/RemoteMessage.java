/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: the real service can't be had here, so no
 * message arrives from a server. A message holds its data map and an optional notification part,
 * both given when it is made.
 */
package com.google.firebase.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    @NonNull
    private final Map<String, String> data;
    @Nullable
    private final Notification notification;

    public RemoteMessage(@NonNull Map<String, String> data, @Nullable Notification notification) {
        this.data = new HashMap<>(data);
        this.notification = notification;
    }

    @NonNull
    public Map<String, String> getData() {
        return data;
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        @Nullable
        private final String title;
        @Nullable
        private final String body;

        public Notification(@Nullable String title, @Nullable String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }
}

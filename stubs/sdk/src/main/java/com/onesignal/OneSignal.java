/*
 * Stand-in for the OneSignal push SDK: the real SDK is not served by any registry here and its
 * service can't be had. init keeps the builder's handlers and settings and makes the player id: a
 * random UUID made once per install and kept in SharedPreferences. The subscription state is read
 * from that id and, when unsubscribeWhenNotificationsAreDisabled is set, from whether the app may
 * post notifications. setExternalUserId keeps the id and reports success for the push channel,
 * since the value is stored here and nothing else can be reached. A notification that
 * NotificationExtenderService posts is handed to the received handler, and opening it (its content
 * intent, a broadcast to the receiver that init registers) to the opened handler.
 */
package com.onesignal;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {
    private static final String TAG = "OneSignal";
    private static final String PREFS = "onesignal_stand_in";
    private static final String KEY_PLAYER_ID = "player_id";

    @Nullable
    private static Builder settings;
    @Nullable
    private static String playerId;
    @Nullable
    private static String externalUserId;

    private OneSignal() {
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public enum LOG_LEVEL {
        VERBOSE
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface OSExternalUserIdUpdateCompletionHandler {
        void onComplete(JSONObject results);
    }

    public static class Builder {
        @NonNull
        private final Context context;
        @Nullable
        private NotificationReceivedHandler notificationReceivedHandler;
        @Nullable
        private NotificationOpenedHandler notificationOpenedHandler;
        @Nullable
        private OSInFocusDisplayOption inFocusDisplayOption;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        private Builder(@NonNull Context context) {
            this.context = context.getApplicationContext();
        }

        @NonNull
        public Builder setNotificationReceivedHandler(@Nullable NotificationReceivedHandler handler) {
            notificationReceivedHandler = handler;
            return this;
        }

        @NonNull
        public Builder setNotificationOpenedHandler(@Nullable NotificationOpenedHandler handler) {
            notificationOpenedHandler = handler;
            return this;
        }

        @NonNull
        public Builder inFocusDisplaying(@Nullable OSInFocusDisplayOption displayOption) {
            inFocusDisplayOption = displayOption;
            return this;
        }

        @NonNull
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_PLAYER_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_PLAYER_ID, id).apply();
            }
            synchronized (OneSignal.class) {
                settings = this;
                playerId = id;
            }
            ContextCompat.registerReceiver(context, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    OSNotificationOpenResult result = new OSNotificationOpenResult();
                    result.notification = notification(context, OSNotificationPayload.fromExtras(intent));
                    NotificationOpenedHandler handler = notificationOpenedHandler;
                    if (handler != null) {
                        handler.notificationOpened(result);
                    }
                }
            }, new IntentFilter(actionOpened(context)), ContextCompat.RECEIVER_NOT_EXPORTED);
            Log.d(TAG, "init, player id " + id);
        }
    }

    /** The action of an opened notification's content intent, scoped to the app's package. */
    static String actionOpened(Context context) {
        return context.getPackageName() + ".onesignal.NOTIFICATION_OPENED";
    }

    /** Hands a notification that was posted to the received handler, if init set one. */
    static void notificationReceived(Context context, OSNotificationPayload payload) {
        NotificationReceivedHandler handler;
        synchronized (OneSignal.class) {
            handler = settings == null ? null : settings.notificationReceivedHandler;
        }
        if (handler != null) {
            handler.notificationReceived(notification(context, payload));
        }
    }

    private static OSNotification notification(Context context, OSNotificationPayload payload) {
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        notification.isAppInFocus = isAppInFocus(context);
        return notification;
    }

    private static boolean isAppInFocus(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    @NonNull
    public static Builder startInit(@NonNull Context context) {
        return new Builder(context);
    }

    /**
     * Before init there is no player id and the device is not subscribed.
     */
    @NonNull
    public static synchronized OSPermissionSubscriptionState getPermissionSubscriptionState() {
        boolean subscribed = settings != null && playerId != null
                && (!settings.unsubscribeWhenNotificationsAreDisabled
                || NotificationManagerCompat.from(settings.context).areNotificationsEnabled());
        return new OSPermissionSubscriptionState(new OSSubscriptionState(playerId, subscribed));
    }

    public static void setExternalUserId(@Nullable String externalId, @Nullable OSExternalUserIdUpdateCompletionHandler completionCallback) {
        synchronized (OneSignal.class) {
            externalUserId = externalId;
        }
        Log.d(TAG, "setExternalUserId " + externalId);
        if (completionCallback == null)
            return;

        JSONObject results = new JSONObject();
        try {
            results.put("push", new JSONObject().put("success", true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        completionCallback.onComplete(results);
    }

    public static void onesignalLog(@NonNull LOG_LEVEL level, @NonNull String message) {
        Log.v(TAG, message);
    }
}

/*
 * Stand-in for OneSignal's NotificationExtenderService: the real SDK is not served by any registry
 * here and no push can come from its service. It is a plain Android Service: each start intent is
 * read as one notification (extras "notificationID", "title", "body" and "additionalData", the last
 * a JSON object as text) and handed to the subclass's onNotificationProcessing. From there
 * displayNotification posts it as an Android notification, after the OverrideSettings' extender
 * has changed the builder; its content intent, when opened, reaches OneSignal's opened handler. The
 * notification is then handed to OneSignal's received handler.
 */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;


public abstract class NotificationExtenderService extends Service {
    private static final String CHANNEL_ID = "onesignal_stand_in";

    @Nullable
    private OSNotificationReceivedResult currentResult;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    /**
     * Returns true when the subclass has dealt with the notification itself.
     */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    /**
     * Posts the notification being processed; call it from onNotificationProcessing.
     */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        OSNotificationPayload payload = currentResult.payload;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setAutoCancel(true);
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = (int) System.currentTimeMillis();
        Intent opened = new Intent(OneSignal.actionOpened(this)).setPackage(getPackageName());
        payload.putExtras(opened);
        builder.setContentIntent(PendingIntent.getBroadcast(this, result.androidNotificationId, opened,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        if (overrideSettings.extender != null) {
            builder = overrideSettings.extender.extend(builder);
        }
        manager.notify(result.androidNotificationId, builder.build());
        return result;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            OSNotificationPayload payload = OSNotificationPayload.fromExtras(intent);
            currentResult = new OSNotificationReceivedResult();
            currentResult.payload = payload;
            onNotificationProcessing(currentResult);
            currentResult = null;
            OneSignal.notificationReceived(this, payload);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Called when a OneSignal notification arrives. If it carries additional data, its type and
 * openurl are rebroadcast to the push SDK's message-handler action, the same action
 * FirebaseMessagingServiceImpl broadcasts to, so both push sources go through one path.
 */
package bk.androidreader.domain.fcm;

import android.content.Intent;
import android.util.Log;

import bk.androidreader.BKApplication;

import com.bk.sdk.common.push.PushConfig;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * notificationReceived     接收到OneSignal通知
 */
public class OSNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        Log.d("push","OSNotificationReceivedHandler:notificationReceived");
        OSNotificationPayload payload = notification.payload;
        JSONObject data = payload.additionalData;

        Log.d("push", "NotificationID received: " + payload.notificationID);

        if (data != null) {
            // Missing keys are returned as null rather than as empty strings.
            String type = data.optString("type", null);
            String openurl = data.optString("openurl", null);

            Intent serviceIntent = new Intent(PushConfig.getActionMessageHandler(BKApplication.getInstance()));
            serviceIntent.putExtra("type", type);
            serviceIntent.putExtra("openurl", openurl);
            // The oneSignal extra marks where the broadcast came from; the Firebase path sets no
            // such extra.
            serviceIntent.putExtra("oneSignal", true);
            BKApplication.getInstance().sendBroadcast(serviceIntent);
        }
    }
}

/*
 * Handles a tap on a OneSignal notification. If the notification has additional data, openurl is
 * opened at once through OpenUrlHelper when BKApplication reports the app open; otherwise
 * StartLoadActivity is started with openurl and type. Without data, StartLoadActivity is started
 * with type "OneSignal", but only when the app was not in focus.
 */
package bk.androidreader.domain.fcm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import bk.androidreader.BKApplication;
import bk.androidreader.ui.activity.StartLoadActivity;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class OSNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Log.d("push", "OSNotificationOpenedHandler:notificationOpened");
        JSONObject data = result.notification.payload.additionalData;

        Log.d("push", "isAppInFocus: " + result.notification.isAppInFocus);
        String openurl;
        String type;

        if (data != null) {
            // optString with a null fallback leaves missing keys as null rather than an empty
            // string.
            openurl = data.optString("openurl", null);
            type = data.optString("type", null);
            if (BKApplication.isAppOpen) {
                Log.d("push", "openurl: " + openurl);
                OpenUrlHelper.parseUrl(BKApplication.getInstance(), openurl);
            } else {
                Intent intent = new Intent(BKApplication.getInstance(), StartLoadActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("openurl", openurl);
                bundle.putString("type", type);
                intent.putExtras(bundle);
                // NEW_TASK is required because the activity is started from the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BKApplication.getInstance().startActivity(intent);
            }
        } else {
            // With no data and the app in focus, the tap leads to nothing here.
            if (!result.notification.isAppInFocus) {
                Intent intent = new Intent(BKApplication.getInstance(), StartLoadActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "OneSignal");
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BKApplication.getInstance().startActivity(intent);
            }
        }
    }
}

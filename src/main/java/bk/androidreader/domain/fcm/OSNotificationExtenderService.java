/*
 * A OneSignal extender that displays each received notification itself, replacing the small icon
 * with the app's push icon and setting an accent color. It then reports the notification as
 * handled by returning true.
 */
package bk.androidreader.domain.fcm;

import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bk.sdk.common.utils.ImageUtils;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

public class OSNotificationExtenderService extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        Log.d("push","OSNotificationExtenderService:onNotificationProcessing");
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                int notification_default_small_icon = ImageUtils.getResourceID(getApplicationContext(), "push_notification_default_small_icon");
                builder.setSmallIcon(notification_default_small_icon);
                // BigInteger reads the eight hex digits as an unsigned value and intValue keeps
                // its low 32 bits. This yields an int that Integer.parseInt would reject as out of
                // range.
                return builder.setColor(new BigInteger("ff00a8b5", 16).intValue());
            }
        };

        // displayNotification posts the notification through the extender, and its result carries
        // the Android notification id logged here.
        Log.d("push", "Notification displayed with id: " + displayNotification(overrideSettings).androidNotificationId);

        return true;
    }
}

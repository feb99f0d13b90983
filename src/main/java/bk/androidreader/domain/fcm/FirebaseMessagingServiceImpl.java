/*
 * A Firebase Cloud Messaging service that handles incoming messages and token refreshes. For a
 * message with a notification part, it broadcasts type and openurl to the push SDK's
 * message-handler action, then posts a system notification whose tap fires a one-shot broadcast to
 * the SDK's click action with the same extras. Data-only messages are only logged. On a new token
 * it stores the token in BKApplication and uploads it with the user token, cancelling any earlier
 * upload still in progress.
 */
package bk.androidreader.domain.fcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.utils.NetworkingUtils;

import com.bk.sdk.common.push.PushConfig;
import com.bk.sdk.common.utils.ImageUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FirebaseMessagingServiceImpl extends FirebaseMessagingService {

    private final String TAG = FirebaseMessagingService.class.getSimpleName();

    private NotificationManager mNotificationManager;
    private Disposable mUpdateTokenDisposable;

    /**
     * Builds and shows one notification, creating the manager lazily on the first call. Both icons
     * are looked up by resource name at run time.
     */
    private void sendNotification(RemoteMessage.Notification notification, PendingIntent intent) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        int notification_default_large_icon = ImageUtils.getResourceID(this, "push_notification_default_large_icon");
        int notification_default_small_icon = ImageUtils.getResourceID(this, "push_notification_default_small_icon");

        Bitmap mLargeIcon = BitmapFactory.decodeResource(this.getResources(), notification_default_large_icon);
        // The local mLargeIcon keeps the bitmap strongly reachable, so mWeakBitmap.get() returns
        // it during the builder calls below.
        WeakReference<Bitmap> mWeakBitmap = new WeakReference<>(mLargeIcon);

        Notification mNotification = null;

        // API 26 and later needs a channel, so the channel is created before the builder uses its
        // id. Older versions use the compat builder without a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
            mNotification = new Notification.Builder(this, "kingdom_id")
                    .setSmallIcon(notification_default_small_icon)
                    .setLargeIcon(mWeakBitmap.get())
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setTicker(notification.getBody())
                    .setContentIntent(intent)
                    .build();
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(notification_default_small_icon)
                    .setLargeIcon(mWeakBitmap.get())
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setTicker(notification.getBody())
                    .setContentIntent(intent);
            mNotification = mBuilder.build();
        }

        if (mNotification == null) {
            return;
        }

        // Auto-cancel removes the notification once it is tapped. DEFAULT_ALL requests the default
        // sound, vibration and lights.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotification.defaults = Notification.DEFAULT_ALL;

        // The current time cast to int gives each notification a new id, so a new push adds a
        // notification instead of replacing the previous one. The cast keeps only the low 32 bits.
        mNotificationManager.notify((int) System.currentTimeMillis(), mNotification);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // Does nothing while the manager is null, so it depends on sendNotification having set the
        // manager first.
        if (mNotificationManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel("kingdom_id", "kingdom_name", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("push", "收到推送了onMessageReceived");
        // type and openUrl stay empty when the data map is empty. A missing key makes data.get
        // return null, so the extras can be empty or null.
        String type = "";
        String openUrl = "";
        Map<String, String> data = remoteMessage.getData();
        int size = data.size();
        if (size > 0) {
            type = data.get("type");
            openUrl = data.get("openurl");
            Log.d("push", "type = " + type);
            Log.d("push", "openUrl = " + openUrl);
            Log.d("push", "Message data payload: " + data);
        }
        if (remoteMessage.getNotification() != null) {
            // This broadcast is sent before the notification is built, so it has already gone out
            // even if showing the notification fails.
            Intent serviceIntent = new Intent(PushConfig.getActionMessageHandler(this));
            serviceIntent.putExtra("type", type);
            serviceIntent.putExtra("openurl", openUrl);
            sendBroadcast(serviceIntent);

            RemoteMessage.Notification notification = remoteMessage.getNotification();
            Log.d("push", "getNotification().getBody(): " + remoteMessage.getNotification().getBody());
            Log.d("push", "getNotification().getTitle() " + remoteMessage.getNotification().getTitle());

            Intent intent = new Intent(PushConfig.getActionNotificClick(this));
            intent.putExtra("type", type);
            intent.putExtra("openurl", openUrl);
            // A time-based request code keeps each PendingIntent distinct, so an earlier
            // notification's extras are not reused, and FLAG_ONE_SHOT lets it fire only once.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
            sendNotification(notification, pendingIntent);
        }
    }

    @Override
    public void onNewToken(@NonNull String fcm_token) {
        Log.d(TAG, "Refreshed token");

        BKApplication.fcm_token = fcm_token;

        final String userToken = BKConfig.getUserToken(BKApplication.getInstance());

        // Disposing the previous subscription cancels an older upload, so only the latest token is
        // sent.
        if (mUpdateTokenDisposable != null) {
            mUpdateTokenDisposable.dispose();
        }

        mUpdateTokenDisposable = NetworkingUtils.INSTANCE
                .getBApiService()
                .pushFcmToken(userToken, fcm_token, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElements()
                .subscribe(
                        () -> {
                            Log.d(TAG, "FCM push token has been updated");
                        }, e -> {
                            Log.d(TAG, "Cannot update FCM push token: " + e.getMessage());
                            e.printStackTrace();
                        }
                );
    }
}

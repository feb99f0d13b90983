/*
 * Handles the broadcast for a clicked push by reading its type and openurl extras. It opens the
 * URL through OpenUrlHelper, or, when there is no URL and the app is not in the foreground, starts
 * MainActivity. It then logs a notification event through FirebaseManager.
 */
package bk.androidreader.domain.fcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import bk.androidreader.util.FirebaseManager;

public class DealPushReceiver extends BroadcastReceiver {

    private void sendEventTracking(String type, String openUrl) {
        if ("JX".equalsIgnoreCase(type)) {
            FirebaseManager.getInstance().sendNotificationEvent("pushcontent");
        } else if ("pm".equalsIgnoreCase(type)) {
            if (!TextUtils.isEmpty(openUrl)) {
                if (openUrl.contains("sendthread://")) {
                    FirebaseManager.getInstance().sendNotificationEvent("reply");
                } else if (openUrl.contains("sendpm://")) {
                    FirebaseManager.getInstance().sendNotificationEvent("pm");
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String type = intent.getStringExtra("type");
            String openurl = intent.getStringExtra("openurl");

            Log.d("push", "push点击处理参数：type = " + type + ",openUrl = " + openurl);

            // A "JX" type is passed to parseUrl even when its URL is empty.
            if ("JX".equalsIgnoreCase(type) || !TextUtils.isEmpty(openurl)) {
                OpenUrlHelper.parseUrl(context, openurl);
            } else {
                String packageName = context.getPackageName();

                if (!OpenUrlHelper.isAppOnForeground(context) && !TextUtils.isEmpty(packageName)) {
                    Intent i = Intent.makeMainActivity(new ComponentName(packageName, bk.androidreader.ui.activity.MainActivity.class.getName()));
                    // NEW_TASK is needed because the activity is started from a receiver's context
                    // rather than from an Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }

            // Tracking runs after either branch, but it is skipped if anything above throws.
            sendEventTracking(type, openurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

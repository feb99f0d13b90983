package com.bk.sdk.common.push.callback;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bk.sdk.common.push.PushConfig;

import java.util.List;

/**
 * Receives the two push actions of {@link PushConfig} and hands their "type" and "openurl" extras
 * to the subclass: a message that arrived, with whether the app is in the foreground, or a
 * notification that was opened.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract void handleMessage(Context context, String type, String openurl, boolean isAppOnForeground);

    public abstract void onNotificationClicked(Context context, String type, String openurl);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String type = intent.getStringExtra("type");
        String openurl = intent.getStringExtra("openurl");
        if (PushConfig.getActionMessageHandler(context).equals(action)) {
            handleMessage(context, type, openurl, isAppOnForeground(context));
        } else if (PushConfig.getActionNotificClick(context).equals(action)) {
            onNotificationClicked(context, type, openurl);
        }
    }

    private static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}

package com.bk.sdk.common.push;

import android.content.Context;

/**
 * Broadcast actions of the push path: a push service hands each message to the app through the
 * message-handler action, and an opened notification comes back through the click action. Both
 * carry the extras "type" and "openurl" and are scoped to the app's package.
 */
public class PushConfig {

    public static String getActionMessageHandler(Context context) {
        return context.getPackageName() + ".push.MESSAGE_HANDLER";
    }

    public static String getActionNotificClick(Context context) {
        return context.getPackageName() + ".push.NOTIFICATION_CLICK";
    }
}

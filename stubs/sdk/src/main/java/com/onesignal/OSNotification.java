/*
 * Stand-in for OneSignal's OSNotification: the real SDK is not served by any registry here. Holds
 * the payload and whether the app was in focus when the notification came.
 */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
    public boolean isAppInFocus;
}

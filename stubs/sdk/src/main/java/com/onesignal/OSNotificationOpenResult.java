/*
 * Stand-in for OneSignal's OSNotificationOpenResult: the real SDK is not served by any registry
 * here. Holds the notification that was opened.
 */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}

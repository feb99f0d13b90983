/*
 * Stand-in for OneSignal's OSNotificationDisplayedResult: the real SDK is not served by any
 * registry here. Holds the Android notification id that NotificationExtenderService posted under.
 */
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}

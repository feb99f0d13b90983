/*
 * Stand-in for OneSignal's OSNotificationReceivedResult: the real SDK is not served by any registry
 * here. Holds the payload of a notification handed to NotificationExtenderService.
 */
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}

/*
 * Stand-in for OneSignal's notification payload: the real SDK is not served by any registry here.
 * Holds the notification's id, its title and body, and the sender's additional data.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;
}

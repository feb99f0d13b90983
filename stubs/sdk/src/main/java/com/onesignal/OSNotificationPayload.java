/*
 * Stand-in for OneSignal's notification payload: the real SDK is not served by any registry here.
 * Holds the notification's id, its title and body, and the sender's additional data; carried in an
 * intent's extras "notificationID", "title", "body" and "additionalData" (a JSON object as text).
 */
package com.onesignal;

import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;

    static OSNotificationPayload fromExtras(Intent intent) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.notificationID = intent.getStringExtra("notificationID");
        payload.title = intent.getStringExtra("title");
        payload.body = intent.getStringExtra("body");
        String additionalData = intent.getStringExtra("additionalData");
        if (additionalData != null) {
            try {
                payload.additionalData = new JSONObject(additionalData);
            } catch (JSONException e) {
                Log.w("OneSignal", "additionalData is not a JSON object: " + additionalData);
            }
        }
        return payload;
    }

    void putExtras(Intent intent) {
        intent.putExtra("notificationID", notificationID);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        if (additionalData != null) {
            intent.putExtra("additionalData", additionalData.toString());
        }
    }
}

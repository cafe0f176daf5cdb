/*
 * Stand-in for OneSignal's OSNotification (the push SDK is not rebuilt here): one received push
 * with the members the app reads.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    private final int androidNotificationId;
    private final String title;
    private final String body;
    private final JSONObject additionalData;

    public OSNotification(int androidNotificationId, String title, String body, JSONObject additionalData) {
        this.androidNotificationId = androidNotificationId;
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    public int getAndroidNotificationId() { return androidNotificationId; }
    public String getTitle() { return title; }
    public String getBody() { return body; }
    public JSONObject getAdditionalData() { return additionalData; }
}

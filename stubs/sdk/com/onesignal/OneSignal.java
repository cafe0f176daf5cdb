/*
 * Stand-in for the OneSignal push SDK (a push service is not rebuilt here). It keeps the app's
 * handlers, and receive()/open() are what the push service does when a push arrives or is tapped:
 * the notification is posted to the device's NotificationManager and handed to the app.
 */
package com.onesignal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class OneSignal {
    public interface NotificationReceivedHandler { void notificationReceived(OSNotification notification) throws Exception; }
    public interface NotificationOpenedHandler { void notificationOpened(OSNotification notification); }

    private static Context context;
    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;

    public static void initWithContext(Context ctx) { context = ctx.getApplicationContext(); }
    public static void setNotificationReceivedHandler(NotificationReceivedHandler h) { receivedHandler = h; }
    public static void setNotificationOpenedHandler(NotificationOpenedHandler h) { openedHandler = h; }

    public static void receive(OSNotification n) throws Exception {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("onesignal", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(n.getAndroidNotificationId(), new Notification.Builder(context, "onesignal")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(n.getTitle()).setContentText(n.getBody()).build());
        if (receivedHandler != null) receivedHandler.notificationReceived(n);
    }

    public static void open(OSNotification n) {
        if (openedHandler != null) openedHandler.notificationOpened(n);
    }

    public static void removeNotification(int id) {
        if (context != null) ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}

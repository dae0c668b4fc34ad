/*
 * Turns each pushed message into a status-bar notification whose tap starts the app's launcher
 * activity with the message's ext and args as extras. The constructor sets up the notification
 * channel once. Each notifyMsgReceived then builds a fresh intent, wraps it in a PendingIntent and
 * posts it under the next id, so messages stack instead of replacing one another.
 */
package com.hikvision.HikCentralHD.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hikvision.HikCentralHD.R;

/**
 * Shows a received push message in the status bar; tapping it opens the app.
 */
public class Notifier {

    private static final String CHANNEL_ID = "alarm";

    private final Context context;

    private final NotificationManager notificationManager;

    /**
     * Serves as both the notification id and the PendingIntent request code: 0 for the first
     * message, then 1, 2 and so on.
     */
    private int notificationId = 0;

    public Notifier(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.hi_portal_kNotification), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** The message is the notification's text; ext and args travel with the tap. */
    public void notifyMsgReceived(String message, String ext, String args) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The package has no launch intent; a bare intent still carries the extras.
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("NOTIFICATION_EXT", ext);
        intent.putExtra("NOTIFICATION_ARGS", args);
        // A distinct request code per message stops FLAG_UPDATE_CURRENT from overwriting the
        // extras in the intent of an earlier notification that is still shown.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        Notification notification = builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        notificationManager.notify(notificationId++, notification);
    }
}

/*
 * Posts one notification per call. It makes sure the notification channel exists, builds an intent
 * for MainActivity that carries every data entry as a string extra, wraps that intent in a
 * PendingIntent and shows the message under the app's name.
 */
package com.soltator.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Map;

import soltator.web.app.R;

/**
 * The app's push messages, shown as notifications: the message's text, and its data handed to the
 * home screen that a tap opens. The push service that delivers them is not rebuilt.
 */
public final class FcmListenerService {
    public static final String CHANNEL_ID = "messages";

    public static void showNotification(Context context, String message, Map<String, String> data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on, and creating the channel again with
        // the same id does not add a second one, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // A request code taken from the clock changes from call to call, so each notification
        // keeps its own extras instead of FLAG_UPDATE_CURRENT rewriting an earlier one's.
        PendingIntent open = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The notification id is the message's hash, so the same text replaces its earlier
        // notification, and a null message uses id 0.
        manager.notify(message == null ? 0 : message.hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(open)
                .build());
    }
}

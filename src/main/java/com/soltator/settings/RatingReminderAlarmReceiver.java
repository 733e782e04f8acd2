/*
 * Posts a rating-reminder notification each time the alarm broadcast arrives. It first makes sure
 * the channel exists. It then forwards the vintage id, if the alarm carries one, into the intent
 * that opens the main screen, and it picks the one-wine or several-wines text from the boolean
 * extra.
 */
package com.soltator.settings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import soltator.web.app.R;

/**
 * The rating reminder's alarm: a notification asking to rate the scanned wine, or the several
 * waiting ("ARG_ARE_SEVERAL_WINES"). A tap opens the app's main screen.
 */
public class RatingReminderAlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "rating_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no notification service there is nothing to post to, so the broadcast is dropped.
        if (manager == null) {
            return;
        }
        // Channels exist only from Android O on. Creating a channel whose id already exists
        // changes nothing, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.rating_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent().setClassName(context, "com.soltator.activities.MainActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id is copied only when the alarm carries it, so the 0 fallback of getLongExtra is
        // never forwarded.
        if (intent.hasExtra("LOCAL_USER_VINTAGE_ID")) {
            open.putExtra("LOCAL_USER_VINTAGE_ID", intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }
        boolean several = intent.getBooleanExtra("ARG_ARE_SEVERAL_WINES", false);
        // The notification id is fixed to the title's resource id, so a later reminder replaces
        // the earlier one instead of adding another. Request code 0 with FLAG_UPDATE_CURRENT
        // likewise makes the newest extras replace those of the pending intent.
        manager.notify(R.string.rating_reminder_title, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(context.getString(R.string.rating_reminder_title))
                .setContentText(context.getString(several ? R.string.rating_reminder_several_wines : R.string.rating_reminder_one_wine))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}

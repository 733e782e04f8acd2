/*
 * Reschedules the rating reminder alarm on its own thread. The delay comes from the chosen
 * RatingReminderInterval, and a positive remote config value in seconds overrides it. Any existing
 * reminder broadcast is cancelled first. A zero delay then clears the stored vintage id set;
 * otherwise a new alarm is set whose intent tells the receiver whether one or several wines are
 * pending.
 */
package app.settings.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.soltator.CoreApplication;
import com.soltator.settings.RatingReminderAlarmReceiver;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.auth.FeatureFlag;
import app.auth.RemoteConfigManager2;

public class RatingReminderAlarmThread extends Thread {
   public final RatingReminderManager manager;
   public final Long vintageId;

   public RatingReminderAlarmThread(RatingReminderManager manager, Long vintageId) {
      this.manager = manager;
      this.vintageId = vintageId;
   }

   @Override
   public void run() {
      Intent intent = new Intent(this.manager.context, RatingReminderAlarmReceiver.class);
      if (this.vintageId != null) {
         intent.putExtra("LOCAL_USER_VINTAGE_ID", this.vintageId);
      }

      AlarmManager alarmManager = (AlarmManager)this.manager.context.getSystemService("alarm");
      if (alarmManager != null) {
         // Looks up an already scheduled reminder without creating one.
         PendingIntent broadcast = PendingIntent.getBroadcast(this.manager.context, 0, intent, 536870912 | PendingIntent.FLAG_IMMUTABLE);
         // The stored int is an enum ordinal. The default, ordinal 5, picks TWENTYFOUR_HOURS, and
         // any value outside 0 to 5 would throw.
         long delay = RatingReminderInterval.values()[CoreApplication.instance.getPreferences().getInt("pref_key_rating_reminder", RatingReminderInterval.TWENTYFOUR_HOURS.ordinal())].delayMillis;
         // A remote interval, given in seconds, overrides the chosen one.
         long remoteFrequency = RemoteConfigManager2.getInstance().getLong(FeatureFlag.rating_reminder_frequency);
         if (remoteFrequency > 0L) {
            // For example, a remote value of 3600 seconds becomes a delay of 3,600,000 ms.
            delay = TimeUnit.MILLISECONDS.convert(remoteFrequency, TimeUnit.SECONDS);
         }

         if (broadcast != null) {
            // A found broadcast is cancelled outright when reminders are off or a specific wine
            // started this run; its alarm is removed in every case.
            if (delay == 0L || this.vintageId != null) {
               broadcast.cancel();
            }

            alarmManager.cancel(broadcast);
         }

         // The delay is zero only when NEVER is chosen and no positive remote value overrides it,
         // so the pending wine ids are forgotten.
         if (delay == 0L) {
            CoreApplication.instance.getPreferences().edit().remove("PREF_KEY_SET_USER_VINTAGE_ID").apply();
         } else {
            Intent alarmIntent = new Intent(this.manager.context, RatingReminderAlarmReceiver.class);
            if (this.vintageId != null) {
               alarmIntent.putExtra("LOCAL_USER_VINTAGE_ID", this.vintageId);
            }

            // Reads a copy of the stored set. More than one id marks several wines; one id, or an
            // empty set, marks one wine.
            if ((new HashSet<>(CoreApplication.instance.getPreferences().getStringSet("PREF_KEY_SET_USER_VINTAGE_ID", new HashSet<>()))).size() > 1) {
               alarmIntent.putExtra("ARG_ARE_SEVERAL_WINES", true);
            } else {
               alarmIntent.putExtra("ARG_IS_ONE_WINE", true);
            }

            // Without a vintage id, the broadcast found earlier is reused, so if none was found,
            // no alarm is set.
            if (this.vintageId != null) {
               broadcast = PendingIntent.getBroadcast(this.manager.context, 0, alarmIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
            }

            if (broadcast != null) {
               // The trigger time is elapsedRealtime plus the delay; for example, TWO_HOURS fires
               // 7,200,000 ms after this call.
               alarmManager.set(3, SystemClock.elapsedRealtime() + delay, broadcast);
            }

         }
      }
   }
}

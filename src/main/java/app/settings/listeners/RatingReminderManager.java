/*
 * Keeps the rating reminder alarm in step with events and settings. Construction registers the
 * instance with the event bus and the app preferences. A LongId event adds its id to the stored
 * vintage id set and schedules a reminder for that id. A change to the reminder interval
 * reschedules without an id. Both paths start a new RatingReminderAlarmThread.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltator.CoreApplication;

import java.util.HashSet;

import org.greenrobot.eventbus.ThreadMode;

import app.models.LongId;

public class RatingReminderManager implements SharedPreferences.OnSharedPreferenceChangeListener {
   public static RatingReminderManager instance;
   public final Context context;

   public RatingReminderManager(Context context) {
      this.context = context;
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
      CoreApplication.instance.getPreferences().registerOnSharedPreferenceChangeListener(this);
   }

   /**
    * The BACKGROUND thread mode keeps the preference read and write below off the main thread.
    */
   @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
   public void onEventBackgroundThread(LongId event) {
      // Copied into a new set before adding, because the set returned by getStringSet must not be
      // modified. A duplicate id leaves the set unchanged.
      HashSet<String> vintageIds = new HashSet<>(CoreApplication.instance.getPreferences().getStringSet("PREF_KEY_SET_USER_VINTAGE_ID", new HashSet<>()));
      vintageIds.add(Long.toString(event.id));
      CoreApplication.instance.getPreferences().edit().putStringSet("PREF_KEY_SET_USER_VINTAGE_ID", vintageIds).apply();
      Long vintageId = event.id;
      (new RatingReminderAlarmThread(this, vintageId)).start();
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      if ("pref_key_rating_reminder".equals(key)) {
         RatingReminderInterval.values()[preferences.getInt(key, RatingReminderInterval.TWENTYFOUR_HOURS.ordinal())].toString();
         (new RatingReminderAlarmThread(this, null)).start();
      }

   }
}

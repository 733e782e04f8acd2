/*
 * Watches profile and account preferences and marks a settings upload as needed when a signed-in
 * user changes one of them. scheduleSettingsSync later queues the upload worker if a change is
 * pending. The static suppressSync flag is shared by all instances and blocks both the marking and
 * the scheduling.
 */
package app.settings.listeners;

import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.soltator.CoreApplication;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SendSettingsWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SettingsSyncListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public static boolean suppressSync = false;
   /**
    * The keys whose change calls for an upload. The list is static, so every instance checks the
    * same one.
    */
   public static List<String> syncKeys = new ArrayList<>();
   public boolean syncPending;

   static {
      syncKeys.addAll(Arrays.asList("localeCode", "pref_key_logo", "pref_key_alias", "pref_key_first_name", "pref_key_last_name", "pref_key_bio", "pref_key_website", "pref_key_country", "pref_key_state", "prefs_fb_autofollow_friends", "pref_key_activity_visibility"));
   }

   public void scheduleSettingsSync() {
      if (!suppressSync && this.syncPending) {
         // Sends an empty Data set; the worker is left to gather the current settings itself.
         ConnectedWorker.enqueue("queue_settings", new Data(new HashMap<>()), SendSettingsWorker.class, ExistingWorkPolicy.REPLACE);
      }
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      // A user id of 0 or less never marks a sync.
      if (!suppressSync && CoreApplication.getCurrentUserId() > 0L && syncKeys.contains(key)) {
         this.syncPending = true;
         // Changing the country drops the stored state, so no state from the previous country is
         // kept.
         if ("pref_key_country".equals(key)) {
            // Keeps the state removal below from re-entering this listener.
            suppressSync = true;
            CoreApplication.instance.getPreferences().edit().remove("pref_key_state").apply();
            suppressSync = false;
         }
      }

   }
}

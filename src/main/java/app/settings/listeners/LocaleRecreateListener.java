/*
 * Applies a newly chosen locale when a signed-in user changes localeCode. It queues a language
 * sync and sets the locale on the host activity. It then clears cached adventure data, announces a
 * user change, and recreates the activity so its resources reload in the new language.
 */
package app.settings.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.workers.UpdateSettingsWorker;

import java.util.Locale;

import app.di.AppComponent;
import app.userevents.UserChangedEvent;
import app.locale.LocaleManager;
import app.adventure.AdventureManager;

public class LocaleRecreateListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public static final String TAG = LocaleRecreateListener.class.getSimpleName();
   public final FragmentActivity activity;

   public LocaleRecreateListener(AppCompatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      // A user id of 0 or less is skipped, so changes made before sign-in do nothing here.
      if ("localeCode".equals(key) && CoreApplication.getCurrentUserId() > 0L) {
         // Splits on underscore. For example, "pt_BR" gives two parts and takes the setLocale
         // branch, while "de" gives one part. Only the language part is sent to the sync worker.
         String[] parts = preferences.getString(key, Locale.getDefault().getLanguage()).split("_");
         UpdateSettingsWorker.enqueue("language", parts[0]);
         if (parts.length == 2) {
            // Fails fast on a malformed language or region.
            new Locale.Builder().setLanguage(parts[0]).setRegion(parts[1]);
            LocaleManager.getInstance().setLocale(this.activity, parts[0], parts[1]);
         } else {
            LocaleManager.getInstance().setLanguage(this.activity, parts[0]);
         }

         Activity current = this.activity;
         // Drops deep-link data on the main activity so the recreated instance does not handle the
         // same link again.
         if (current instanceof MainActivity && current.getIntent().getData() != null) {
            this.activity.getIntent().setData(null);
         }

         AdventureManager manager = AdventureManager.getInstance();
         // Locks on the manager so the clear does not overlap other code that synchronizes on it.
         synchronized (manager) {
            manager.cache.clear();
         }

         dagger.hilt.EntryPoints.get(this.activity.getApplicationContext(), AppComponent.class).getEventPublisher().publish(new UserChangedEvent());
         Log.w(TAG, "This will fuck with any test as they do not expect the activity to get re-created.");
         // Runs last, so the new instance starts with the locale set and the cache already
         // cleared.
         this.activity.recreate();
      }
   }
}

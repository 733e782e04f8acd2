/*
 * Listens for changes to the localeCode preference and broadcasts a LocaleUpdateEvent through the
 * application's Hilt event publisher; other keys are ignored.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.AppComponent;
import app.models.LocaleUpdateEvent;

public class LocaleChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final Context context;

   public LocaleChangeListener(Context context) {
      this.context = context;
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      if ("localeCode".equals(key)) {
         try {
            // init() runs before publishing. Anything thrown by it or by the publish call is
            // swallowed below.
            LocaleUpdateEvent.init();
            dagger.hilt.EntryPoints.get(this.context.getApplicationContext(), AppComponent.class).getEventPublisher().publish(new LocaleUpdateEvent());
            return;
         } catch (Throwable ignored) {
            // A failed locale broadcast is not fatal.
            return;
         }
      }
   }
}

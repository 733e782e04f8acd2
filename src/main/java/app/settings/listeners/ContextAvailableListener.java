/*
 * Runs the owning settings activity's one-time inject step as soon as a context becomes available,
 * before the activity uses its dependencies.
 */
package app.settings.listeners;

import android.content.Context;

public class ContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
   public final SettingsActivityBase activity;

   public ContextAvailableListener(SettingsActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      this.activity.inject();
   }
}

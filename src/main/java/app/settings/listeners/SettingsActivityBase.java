/*
 * Adds one-time Hilt injection to the settings activity. The constructor registers a listener that
 * calls inject once a context is available, and the injected flag stops any second run.
 */
package app.settings.listeners;

import com.soltator.settings.BaseSettingsActivity;
import com.soltator.settings.SettingsActivity;

public abstract class SettingsActivityBase extends BaseSettingsActivity {
   public boolean injected = false;

   public SettingsActivityBase() {
      addOnContextAvailableListener(new ContextAvailableListener(this));
   }

   @Override
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((SettingsActivityInjector)this.generatedComponent()).inject((SettingsActivity)this);
      }
   }
}

/*
 * Declares the injection call that the settings activity casts its generated component to.
 */
package app.settings.listeners;

import com.soltator.settings.SettingsActivity;

public abstract interface SettingsActivityInjector {
   void inject(SettingsActivity settingsActivity);
}

/*
 * Declares the injection call that the settings fragment casts its generated component to.
 */
package app.settings.listeners;

import com.soltator.settings.SettingsBaseFragment;

public abstract interface SettingsBaseFragmentInjector {
   void inject(SettingsBaseFragment settingsBaseFragment);
}

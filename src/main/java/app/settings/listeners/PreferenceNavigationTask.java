/*
 * Scrolls a settings fragment to the preference that matches a section name: social networks,
 * notifications or legal. Any other name, including null, leaves the list where it is.
 */
package app.settings.listeners;

import androidx.preference.PreferenceFragmentCompat;

import com.soltator.settings.SettingsPreferenceFragment;

public final class PreferenceNavigationTask implements Runnable {
   public final SettingsPreferenceFragment fragment;
   public final String section;
   public final boolean skipAutofollow;

   public PreferenceNavigationTask(SettingsPreferenceFragment fragment, String section, boolean skipAutofollow) {
      this.fragment = fragment;
      this.section = section;
      this.skipAutofollow = skipAutofollow;
   }

   @Override
   public final void run() {
      PreferenceFragmentCompat fragment = this.fragment;
      String section = this.section;
      boolean skipAutofollow = this.skipAutofollow;
      // Putting the constant first keeps a null section from throwing.
      if ("social_networks".equals(section)) {
         // When skipAutofollow is set, the social networks section causes no scroll at all.
         if (!skipAutofollow) {
            fragment.scrollToPreference("prefs_fb_autofollow_friends");
         }
      } else if ("notifications".equals(section)) {
         fragment.scrollToPreference("pref_key_rating_reminder_screen");
      } else if ("legal".equals(section)) {
         fragment.scrollToPreference("pref_legal_content_policy");
      }

   }
}

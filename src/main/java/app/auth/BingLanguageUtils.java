/*
 * Picks a language from a set of supported language codes that is stored in the app preferences.
 * It tries the device's first locale, then a regional variant of that language, then the app's own
 * language. isFallbackLanguage checks whether a code is supported but is not that best choice.
 * Entry and BaseEntry are plain holders.
 */
package app.auth;

import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import app.locale.LocaleManager;

import com.soltator.CoreApplication;

import java.util.Set;

public class BingLanguageUtils {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns null when the preference was never written; findBestLanguage and isFallbackLanguage
     * treat that as having no languages.
     */
    public static Set<String> getSupportedLanguages() {
        return CoreApplication.instance.getPreferences().getStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", null);
    }

    /**
     * True only when soltatorLanguage is non-empty, is listed, and differs from the best match. For
     * example, with languages {en, da} and device language da, "en" counts as a fallback.
     */
    public static boolean isFallbackLanguage(Set<String> languages, String soltatorLanguage) {
        return !TextUtils.isEmpty(soltatorLanguage) && languages != null && languages.contains(soltatorLanguage)
                && !soltatorLanguage.equals(BingLanguageUtils.findBestLanguage(languages));
    }

    /**
     * Tries the exact device language first, then the first code of the form language-region
     * (device de matches a code such as de-AT), then the app language. It returns null if none
     * match or if languages is null. With several regional codes for one language, the one
     * returned depends on the set's iteration order.
     */
    public static String findBestLanguage(Set<String> languages) {
        if (languages != null) {
            String current_language;
            LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
            // A missing or empty locale list skips both device-based tries and goes straight to
            // the app language.
            if (locales == null || locales.isEmpty()) {
                current_language = null;
            }
            else {
                current_language = locales.get(0).getLanguage();
            }
            if (current_language != null) {
                if (languages.contains(current_language)) {
                    return current_language;
                }
                for (String candidate : languages) {
                    if (candidate.contains("-") && candidate.startsWith(current_language + "-")) {
                        return candidate;
                    }
                }
            }

            // Also reached when the device language matched neither exactly nor as a prefix.
            String appLanguage = LocaleManager.getInstance().getLanguageCode();

            if(languages.contains(appLanguage)){
                return appLanguage;
            }
        }
        return null;
    }

    /**
     * Holds name, tag and value; BaseEntry's constructor ignores the int it is given.
     */
    public static class Entry extends BaseEntry {
        public String name;
        public String tag;
        public String value;

        public Entry(int i) {
            super(i);
        }
    }

    public static class BaseEntry {
        public BaseEntry(int i) {
        }
    }
}

/*
 * Keeps the app's language in CoreApplication.locale and pushes it to the JVM default locale and
 * to a context's resources. Both setters go through the same private apply.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;

import com.soltator.CoreApplication;

import java.util.Locale;

/** The app's language: applied to the process and the given context's resources. */
public class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public String getLanguageCode() {
        return CoreApplication.locale.getLanguage();
    }

    public void setLanguage(Context context, String language) {
        apply(context, new Locale(language));
    }

    public void setLocale(Context context, String language, String region) {
        apply(context, new Locale(language, region));
    }

    private void apply(Context context, Locale locale) {
        CoreApplication.locale = locale;
        Locale.setDefault(locale);
        // Works on a copy of the current configuration, so only its locale changes before
        // updateConfiguration writes it back.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}

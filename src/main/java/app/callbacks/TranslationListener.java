package app.callbacks;

import com.soltator.activities.TranslationActivity;

public interface TranslationListener {
    /**
     * Called with the translation activity when a translation is requested.
     */
    void onTranslationRequested(TranslationActivity translationActivity);
}

package app.market.band;

import android.content.Context;

/** The market band that suggests setting taste preferences; its button opens the taste profile. */
public class PreferenceSuggestionsBand {
    public final Context context;

    public PreferenceSuggestionsBand(Context context) {
        this.context = context;
    }
}

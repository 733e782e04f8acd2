package app.market.band;

import android.content.Context;
import android.widget.ViewFlipper;

/** The market band that suggests setting taste preferences; its button opens the taste profile. */
public class PreferenceSuggestionsBand {
    /** The band's view type among the market's sections. */
    public static final int SECTION_TYPE = 1;

    public final Context context;

    public PreferenceSuggestionsBand(Context context) {
        this.context = context;
    }

    /** What the band shows: 0 the suggestions, 1 the "unsure" answer. */
    public static class PreferenceState {
        public int mode;
    }

    /** The band's views: its flipper between the suggestions and the "unsure" answer. */
    public static class PreferenceViews {
        public final ViewFlipper flipper;

        public PreferenceViews(ViewFlipper flipper) {
            this.flipper = flipper;
        }
    }
}

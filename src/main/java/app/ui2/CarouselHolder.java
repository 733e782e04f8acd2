package app.ui2;

import com.soltator.marketsection.activities.UserPreferenceActivity;

/** Holds the taste profile screen whose pager the carousel advances (CarouselAdvanceRunnable). */
public final class CarouselHolder {
    public final UserPreferenceActivity activity;

    public CarouselHolder(UserPreferenceActivity activity) {
        this.activity = activity;
    }
}

/*
 * Runnable that performs one of two profile onboarding steps, chosen by its action code. Action 0
 * refreshes the fragment's progress and tracks that the onboarding was shown. Any other value
 * tracks a collapse action for the fragment's current onboarding type.
 */
package app.profile;

import java.io.Serializable;

import analytics.Analytics;
import app.auth.AppFlags;

public final class ProfileOnboardingTask implements Runnable {
    /**
     * 0 selects the show path, and every other value, not only 1, selects the collapse path.
     */
    public final int action;
    public final ProfileFragment2 fragment;

    public ProfileOnboardingTask(ProfileFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    this.fragment.updateProgress();
                    Analytics analytics = Analytics.getInstance();
                    Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.PROFILE_ONBOARDING_SHOW;
                    // The four slots form two key/value pairs: Type is Progress bar, and Completed
                    // items is the count for the BASIC level.
                    Serializable[] serializables = new Serializable[4];
                    serializables[0] = "Type";
                    // The completed count on this path is always taken for BASIC, not for the
                    // fragment's onboarding type.
                    AppFlags.UserLevel level = AppFlags.UserLevel.BASIC;
                    serializables[1] = "Progress bar";
                    serializables[2] = "Completed items";
                    serializables[3] = AppFlags.getCompletedCount(level);
                    analytics.track(event, serializables);
                    return;
                }
            default:
                {
                    ProfileFragment2 profile = this.fragment;
                    Analytics.getInstance()
                            .track(Analytics.AnalyticsEvent.PROFILE_ONBOARDING_ACTION, "Type", profile.onboardingType != null ? profile.onboardingType.label + " expanded" : "",
                            "Completed items", AppFlags.getCompletedCount(profile.onboardingType), "Action", "Collapse");
                    return;
                }
        }
    }
}

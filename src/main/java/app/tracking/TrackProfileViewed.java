package app.tracking;

import analytics.Analytics;

/** The command that tells the analytics that a profile was shown. */
public class TrackProfileViewed implements Runnable {
    public final long userId;

    public TrackProfileViewed(long userId) {
        this.userId = userId;
    }

    @Override
    public void run() {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_SCREEN_SHOW, "User ID", userId);
    }
}

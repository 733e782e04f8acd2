/*
 * Sends wine club sign-up analytics. Each Event carries its action label, and track reports that
 * label under one analytics event together with the entry point's tracking name.
 */
package util;

import analytics.Analytics;
import tracking.EntryPoint;

/** The wine club's tracked events. */
public final class WineClubTracking {
    /**
     * The private constructor prevents instances, so only the nested enum is used.
     */
    private WineClubTracking() {
    }

    public enum Event {
        SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE("See your preview or learn more");

        public final String action;

        Event(String action) {
            this.action = action;
        }

        /**
         * entryPoint must not be null, because its trackingName is read directly.
         */
        public void track(EntryPoint entryPoint) {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Action", action, "Entry point", entryPoint.trackingName);
        }
    }
}

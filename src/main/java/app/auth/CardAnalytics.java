/*
 * Keeps a process-wide count of card events for each event and band, and reports each event to
 * Analytics with its running count. reset clears all counts.
 */
package app.auth;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import tracking.ItemAction;

/** Counts the market's card events per band in this session and reports each one. */
public class CardAnalytics {
    public static final Map<String, Integer> counts = new HashMap<>();

    public static synchronized void reset() {
        counts.clear();
    }

    public enum CardEvent {
        CARD_DISPLAYED, PRICE_TAPPED, PREFERENCE_BUTTON_TAPPED;

        public void track(ItemAction band) {
            int count;
            synchronized (CardAnalytics.class) {
                // The key joins the event name and band, e.g. "CARD_DISPLAYED:" plus the band. The
                // class lock, shared with reset, keeps the read and the increment together, so the
                // first event counts 1.
                String key = name() + ":" + band;
                count = counts.containsKey(key) ? counts.get(key) + 1 : 1;
                counts.put(key, count);
            }
            Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", String.valueOf(band), "Action", name(), "Count", count);
        }
    }
}

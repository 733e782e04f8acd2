package market.cards;

import app.history.ClubSubscriptionAdapter;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The wine club card shown once the previous box, ordered from its preview, is ready. */
public class ReadySection extends ClubCardSection {
    public final ClubSubscriptionAdapter.ClubSubscriptionListener listener;

    public ReadySection(AdapterHost host, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host, R.string.wine_club_box_ready, R.string.wine_club_box_ready_message, null);
        this.listener = listener;
    }
}

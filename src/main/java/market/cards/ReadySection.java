package market.cards;

import android.content.Context;
import app.history.ClubSubscriptionAdapter;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The wine club card shown once the previous box, ordered from its preview, is ready. */
public class ReadySection extends ClubCardSection {
    public final ClubSubscriptionAdapter.ClubSubscriptionListener listener;

    public ReadySection(AdapterHost host, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host, R.string.wine_club_box_ready, null);
        this.listener = listener;
    }

    @Override
    public CharSequence getMessage(Context context) {
        return context.getString(R.string.wine_club_box_ready_message);
    }
}

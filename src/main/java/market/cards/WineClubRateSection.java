package market.cards;

import android.content.Context;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The wine club's card on rating the box's wines. */
public class WineClubRateSection extends ClubCardSection {

    public WineClubRateSection(AdapterHost host) {
        super(host, R.string.wine_club_rate, null);
    }

    @Override
    public CharSequence getMessage(Context context) {
        return context.getString(R.string.wine_club_rate_message);
    }
}

package market.cards;

import android.content.Context;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The wine club's card on skipping a box or leaving; its button opens the subscription's settings. */
public class WineClubControlSection extends ClubCardSection {

    public WineClubControlSection(AdapterHost host, android.view.View.OnClickListener clickListener) {
        super(host, R.string.wine_club_control, clickListener);
    }

    @Override
    public CharSequence getMessage(Context context) {
        return context.getString(R.string.wine_club_control_message);
    }
}

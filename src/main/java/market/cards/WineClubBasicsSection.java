/*
 * A ClubCardSection with the basics title and message. It overrides getMessage because its
 * constructor leaves the fixed message at 0.
 */
package market.cards;

import android.content.Context;
import com.soltator.jsonModels.WineClub;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The wine club's basics card; its button opens the basics. */
public class WineClubBasicsSection extends ClubCardSection {
    public final WineClub club;

    public WineClubBasicsSection(AdapterHost host, WineClub club, android.view.View.OnClickListener clickListener) {
        super(host, R.string.wine_club_basics, clickListener);
        this.club = club;
    }

    @Override
    public CharSequence getMessage(Context context) {
        // This replaces the base getMessage, which would otherwise look up resource 0 here.
        return context.getString(R.string.wine_club_basics_message);
    }
}

/*
 * A fixed-text ClubCardSection built from the box-pending title and message strings. Its click
 * listener is null, so the base binding hides the card's button.
 */
package market.cards;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.history.ClubSubscriptionAdapter;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The wine club card shown while the previous box is being prepared. */
public class PendingSection extends ClubCardSection {
    public PendingSection(AdapterHost host, AppCompatActivity activity, WineClub club, WineClubSubscriptionInfo subscription, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host, R.string.wine_club_box_pending, R.string.wine_club_box_pending_message, null);
    }
}

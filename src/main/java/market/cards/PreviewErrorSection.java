package market.cards;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.history.ClubSubscriptionAdapter;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The wine club card shown while the previous box's preview could not be put together. */
public class PreviewErrorSection extends ClubCardSection {
    public PreviewErrorSection(AdapterHost host, AppCompatActivity activity, WineClub club, WineClubSubscriptionInfo subscription, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host, R.string.wine_club_preview_error, R.string.wine_club_preview_error_message, null);
    }
}

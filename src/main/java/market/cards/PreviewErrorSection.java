package market.cards;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.history.ClubSubscriptionAdapter;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The wine club card shown while the previous box's preview could not be put together. */
public class PreviewErrorSection extends ClubCardSection {
    public final AppCompatActivity activity;
    public final WineClub club;
    public WineClubSubscriptionInfo subscription;
    public final ClubSubscriptionAdapter.ClubSubscriptionListener listener;

    public PreviewErrorSection(AdapterHost host, AppCompatActivity activity, WineClub club, WineClubSubscriptionInfo subscription, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host, R.string.wine_club_preview_error, null);
        this.activity = activity;
        this.club = club;
        this.subscription = subscription;
        this.listener = listener;
    }

    @Override
    public CharSequence getMessage(Context context) {
        return context.getString(R.string.wine_club_preview_error_message);
    }
}

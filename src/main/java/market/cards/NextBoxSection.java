package market.cards;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.history.ClubSubscriptionAdapter;

import java.text.DateFormat;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The wine club card with the day the next box is scheduled for. */
public class NextBoxSection extends ClubCardSection {
    public final AppCompatActivity activity;
    public final WineClub club;
    public WineClubSubscriptionInfo subscription;
    public final ClubSubscriptionAdapter.ClubSubscriptionListener listener;
    /** The list the card is in. */
    public final AdapterHost adapter;

    public NextBoxSection(AdapterHost host, AppCompatActivity activity, WineClub club, WineClubSubscriptionInfo subscription, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host, R.string.wine_club_next_box, null);
        this.activity = activity;
        this.club = club;
        this.subscription = subscription;
        this.listener = listener;
        this.adapter = host;
    }

    @Override
    public CharSequence getMessage(Context context) {
        return subscription.boxNext != null && subscription.boxNext.scheduledFor != null
                ? context.getString(R.string.wine_club_next_box_message, DateFormat.getDateInstance(DateFormat.LONG).format(subscription.boxNext.scheduledFor)) : "";
    }
}

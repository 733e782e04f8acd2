/*
 * A fixed-text ClubCardSection built from the payment-issue title and message strings. It passes
 * no click listener, so the base binding hides the card's button.
 */
package market.cards;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.history.ClubSubscriptionAdapter;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The wine club card shown while the subscription's last payment failed. */
public class PaymentSection extends ClubCardSection {
    public PaymentSection(AdapterHost host, AppCompatActivity activity, WineClub club, WineClubSubscriptionInfo subscription, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host, R.string.wine_club_payment_issue, R.string.wine_club_payment_issue_message, null);
    }
}

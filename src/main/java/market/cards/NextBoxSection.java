/*
 * A ClubCardSection whose message and main button follow the subscription's next box. When that
 * box's status is SKIPPED, the card says so and offers to revoke the skip. Otherwise it shows the
 * box's scheduled date and offers to skip it. Both button actions and the contact action go
 * through one SubscriptionActionsView made for the activity.
 */
package market.cards;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.history.ClubSubscriptionAdapter;
import app.ui2.ActionClickListener;
import app.ui2.ActivityClickListener;

import java.text.DateFormat;

import adapters.AdapterHost;
import soltator.web.app.R;
import wineclub.SubscriptionActionsView;

/**
 * The wine club card with the day the next box is scheduled for, and its buttons: skip the box, or revoke skipping
 * it; contact us (ActivityClickListener kind 3).
 */
public class NextBoxSection extends ClubCardSection {
    public final AppCompatActivity activity;
    public final WineClub club;
    public WineClubSubscriptionInfo subscription;
    public final ClubSubscriptionAdapter.ClubSubscriptionListener listener;
    /** The list the card is in. */
    public final AdapterHost adapter;
    public final SubscriptionActionsView actions;

    public NextBoxSection(AdapterHost host, AppCompatActivity activity, WineClub club, WineClubSubscriptionInfo subscription, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host, R.string.wine_club_next_box, null);
        this.activity = activity;
        this.club = club;
        this.subscription = subscription;
        this.listener = listener;
        this.adapter = host;
        this.actions = new SubscriptionActionsView(activity);
    }

    /**
     * This is true only when a next box exists and its status equals SKIPPED, so a missing boxNext
     * counts as not skipped.
     */
    private boolean skipped() {
        return subscription.boxNext != null && BoxStatus.SKIPPED.equals(subscription.boxNext.status);
    }

    @Override
    public CharSequence getMessage(Context context) {
        if (skipped()) {
            return context.getString(R.string.wine_club_next_box_skipped);
        }
        // Without a next box or a scheduled date the message is empty; otherwise the date is
        // formatted in the default locale's long date style.
        return subscription.boxNext != null && subscription.boxNext.scheduledFor != null
                ? context.getString(R.string.wine_club_next_box_message, DateFormat.getDateInstance(DateFormat.LONG).format(subscription.boxNext.scheduledFor)) : "";
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        Button button = holder.itemView.findViewById(R.id.club_card_button);
        // The base binding hides this button because this card passes no click listener to it, so
        // it is shown again here.
        button.setVisibility(View.VISIBLE);
        button.setText(skipped() ? R.string.revoke_skipping : R.string.skip_this_delivery);
        // Revoking goes through ActionClickListener kind 6 on the actions view, while skipping
        // hands the click to the actions view itself.
        button.setOnClickListener(skipped() ? new ActionClickListener(actions, 6) : actions);
        View contact = holder.itemView.findViewById(R.id.club_card_contact_button);
        contact.setVisibility(View.VISIBLE);
        contact.setOnClickListener(new ActivityClickListener(actions, 3));
    }
}

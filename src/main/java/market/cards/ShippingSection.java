/*
 * A BaseBinder row made of one plain TextView that shows the shipping-issue title. Tapping
 * anywhere on the row dispatches ClickActionListener kind 2 with this section. The title string is
 * looked up once, in the constructor, from the given context.
 */
package market.cards;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import adapters.AdapterHost;
import app.history.ClubSubscriptionAdapter;
import app.ui2.ClickActionListener;
import app.vintage.cards.BaseBinder;

import soltator.web.app.R;

/** Shown instead of the boxes when a subscription's box cannot ship: it leads to the subscription's address form (ClickActionListener kind 2). */
public class ShippingSection extends BaseBinder {
    public final Context context;
    public final WineClub wineClub;
    public final ClubSubscriptionAdapter.ClubSubscriptionListener listener;
    public WineClubSubscriptionInfo subscription;
    public final String title;

    public ShippingSection(AdapterHost host, Context context, WineClub wineClub, WineClubSubscriptionInfo subscription,
                           ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host);
        this.context = context;
        this.wineClub = wineClub;
        this.subscription = subscription;
        this.listener = listener;
        // The text is resolved at construction, so it keeps the context's language from that
        // moment and does not follow any later change.
        this.title = context.getString(R.string.wine_club_shipping_issue);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The row is a bare TextView with no layout file, so the whole row is the tap target.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(title);
        // A fresh listener is attached on each bind, replacing whatever a recycled view held.
        holder.itemView.setOnClickListener(new ClickActionListener(this, 2));
    }
}

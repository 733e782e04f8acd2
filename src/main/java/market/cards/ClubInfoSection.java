package market.cards;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.restmanager.jsonModels.MixedCase;

import adapters.AdapterHost;
import app.history.ClubSubscriptionAdapter;
import app.vintage.cards.BaseBinder;

/** The first row of a wine club subscription's management: the club, the subscription's state, its box and its shipment. */
public class ClubInfoSection extends BaseBinder {
    public final Context context;
    public final ClubSubscriptionAdapter.ClubSubscriptionListener listener;
    public long clubId;
    public WineClubSubscriptionInfo subscription;
    /** The box's wines, when the box is a mixed case. */
    public MixedCase mixedCase;
    /** The box's shipment tracking page, when it shipped. */
    public String trackingLink;

    public ClubInfoSection(AdapterHost host, Context context, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(subscription != null && subscription.status != null ? subscription.status.getTrackingName() : "");
    }
}

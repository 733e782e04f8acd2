package market.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.restmanager.jsonModels.MixedCase;

import adapters.AdapterHost;
import app.history.ClubSubscriptionAdapter;
import app.listeners.ClickHandler;
import app.ui2.ActionClickListener2;
import app.vintage.cards.BaseBinder;
import soltator.web.app.R;

/**
 * The first row of a wine club subscription's management: the club, the subscription's state, its box and its
 * shipment; "Box content" (ActionClickListener2 kind 3) shows the box's wines, "Track order" (ClickHandler's
 * default kind) the shipments of the box's order, once the screen has them.
 */
public class ClubInfoSection extends BaseBinder {
    /** ClickHandler's kind that no case takes: its default, the box's tracking. */
    public static final int TRACK_ORDER = 29;
    public final Context context;
    public final ClubSubscriptionAdapter.ClubSubscriptionListener listener;
    public long clubId;
    public WineClubSubscriptionInfo subscription;
    /** The box's wines, when the box is a mixed case. */
    public MixedCase mixedCase;
    /** The order that the box ships as, whose shipments are tracked. */
    public String trackingLink;

    public ClubInfoSection(AdapterHost host, Context context, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_club_info, parent, false)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.club_status_text)).setText(subscription != null && subscription.status != null ? subscription.status.getTrackingName() : "");
        View content = view.findViewById(R.id.box_content_button);
        content.setVisibility(mixedCase != null ? View.VISIBLE : View.GONE);
        content.setOnClickListener(new ActionClickListener2(this, 3));
        View track = view.findViewById(R.id.track_order_button);
        track.setVisibility(trackingLink != null && ((BaseMarketActivity) listener).hasShipments() ? View.VISIBLE : View.GONE);
        track.setOnClickListener(new ClickHandler(this, TRACK_ORDER));
    }
}

package market.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.activities.BaseMarketActivity;

import java.util.HashMap;

import adapters.AdapterHost;
import app.history.ClubSubscriptionAdapter;
import app.vintage.cards.BaseBinder;

/** The last row of a wine club subscription's management: the address the boxes ship to, under its country's format (details). */
public class AddressFormSection extends BaseBinder {
    public final Context context;
    public final BaseMarketActivity activity;
    public final AddressFormat details;
    public final WineClub wineClub;
    public final ClubSubscriptionAdapter.ClubSubscriptionListener listener;
    public WineClubSubscriptionInfo subscription;
    public HashMap<String, String> address;

    public AddressFormSection(AdapterHost host, AppCompatActivity activity, AddressFormat details, WineClub wineClub,
                              WineClubSubscriptionInfo subscription, ClubSubscriptionAdapter.ClubSubscriptionListener listener) {
        super(host);
        this.context = activity;
        this.activity = (BaseMarketActivity) activity;
        this.details = details;
        this.wineClub = wineClub;
        this.listener = listener;
        this.subscription = subscription;
        this.address = subscription.shippingAddress;
    }

    /** Shows the subscription's address as it now is. */
    public void refresh() {
        address = subscription.shippingAddress;
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(address != null ? TextUtils.join("\n", address.values()) : "");
    }
}

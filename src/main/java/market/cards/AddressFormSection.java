package market.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.activities.BaseMarketActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapters.AdapterHost;
import address.AddressFormField;
import app.checkout.SortOrderComparator;
import app.history.ClubSubscriptionAdapter;
import app.ui2.ActionClickListener;
import app.ui2.ClickActionListener;
import app.ui2.OnClickDispatcher;
import app.vintage.cards.BaseBinder;
import soltator.web.app.R;

/**
 * The last row of a wine club subscription's management: the address the boxes ship to, under its country's format
 * (details), its editing (ClickActionListener kind 1), the club's subscription screen with that format
 * (ActionClickListener kind 5), and the button that cancels the subscription (OnClickDispatcher kind 5: the reasons
 * to leave first).
 */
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

    /** The address's values in the order of its country's format fields (by sortIndex); all its values when the format lists none. */
    public List<String> addressLines() {
        if (details == null || details.fields == null) {
            return new ArrayList<>(address.values());
        }
        List<AddressFormField> fields = new ArrayList<>(details.fields);
        fields.sort(SortOrderComparator.BY_SORT_INDEX);
        List<String> lines = new ArrayList<>();
        for (AddressFormField field : fields) {
            if (!TextUtils.isEmpty(address.get(field.key))) {
                lines.add(address.get(field.key));
            }
        }
        return lines;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_club_address, parent, false)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.club_address_text)).setText(address != null ? TextUtils.join("\n", addressLines()) : "");
        holder.itemView.findViewById(R.id.edit_address_button).setOnClickListener(new ClickActionListener(this, 1));
        holder.itemView.findViewById(R.id.club_subscription_button).setOnClickListener(new ActionClickListener(this, 5));
        holder.itemView.findViewById(R.id.cancel_subscription_button).setOnClickListener(new OnClickDispatcher(this, 5));
    }
}

package feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.views.FancyPriceView;

import adapters.AdapterHost;
import app.activityfeed.FeedItemAdapter;
import app.activityfeed.SectionViewHolder;
import app.auth.PriceAvailabilityHelper;
import database.DaoProvider;
import ui.ActionClickListener2;

/**
 * The row of a wine that a user rated, in the news feed or the notification center: once the market's price
 * availability of its vintage is stored (PriceAvailabilityHelper), its price shows, and a tap on the price opens the
 * quantity picker to buy the wine (ActionClickListener2 kind 15).
 */
public abstract class UserVintageFeedAdapter extends FeedItemAdapter {
    public static final int VINTAGE_VIEW_TYPE = ITEM_VIEW_TYPE;

    public final Activity activity;
    public boolean fromNotificationCenter;

    public UserVintageFeedAdapter(AdapterHost host, FragmentActivity activity) {
        super(host, activity);
        this.activity = activity;
    }

    /** The row's user vintage, as the activity carries it. */
    public UserVintage getUserVintage(VintageViewHolder holder) {
        UserVintageBackend backend = (UserVintageBackend) item.getObject();
        UserVintage userVintage = new UserVintage();
        userVintage.setId(backend.id);
        userVintage.setVintage_id(backend.vintage.id);
        return userVintage;
    }

    /** Shows the stored market price of the vintage, when its type is a market price's and it has a currency. */
    public void bindPrice(VintageViewHolder holder, long vintageId) {
        holder.price.setVisibility(View.GONE);
        PriceAvailability price = DaoProvider.getPriceAvailabilityDao().load(vintageId);
        if (price != null && price.getCurrency() != null && PriceAvailabilityHelper.getMarketPriceAmount(price) > 0) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setPrice(price.getMarketPrice().getAmount(), price.getCurrency());
            holder.price.setOnClickListener(new ActionClickListener2(this, holder, 15));
        }
    }

    @Override
    public SectionViewHolder createViewHolderForView(ViewGroup parent, View inflatedView) {
        return new VintageViewHolder(inflatedView);
    }

    public static class VintageViewHolder extends ItemViewHolder {
        public final FancyPriceView price;

        public VintageViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.feed_item_price);
        }
    }
}

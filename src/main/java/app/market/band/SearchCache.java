package app.market.band;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.adapters.AdapterContext;
import app.auth.FeatureFlag;
import market.cards.BandAdapter;

/**
 * A market super card: one card with a title, a subtitle and the mood image of its first wine.
 * Its entries are set on it; with none it shows nothing.
 */
public abstract class SearchCache extends BandAdapter<SearchCache.CacheEntry, RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    /** The last text searched, and what the search found of wines and users by text; a new search clears them. */
    public static String lastQuery;
    public static final Map<String, Object> cachedWines = new HashMap<>();
    public static final Map<String, Object> cachedUsers = new HashMap<>();

    public SearchCache(AdapterContext adapterContext, FragmentActivity activity) {
        super(adapterContext);
        this.activity = activity;
    }

    public abstract String getSubtitle();

    public abstract String getTitle();

    @Override
    public String getBandType() {
        return "Super card " + getType();
    }

    /** The remote config is not rebuilt, so its flags read 0: off. */
    public boolean isFeatureEnabled(FeatureFlag flag) {
        return false;
    }

    /** "2d 3h" style time left until endTime, in milliseconds since the epoch. */
    public String formatTimeLeft(long endTime) {
        long minutes = Math.max(0, endTime - System.currentTimeMillis()) / 60000;
        return minutes >= 1440 ? (minutes / 1440) + "d " + (minutes % 1440 / 60) + "h" : (minutes / 60) + "h " + (minutes % 60) + "m";
    }

    @Override
    public synchronized int getItemCount() {
        return items.isEmpty() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(createCardView(R.layout.market_super_card, parent)) {};
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.title)).setText(getTitle());
        ((TextView) view.findViewById(R.id.subtitle)).setText(getSubtitle());
        CacheEntry entry = getItem(0);
        ImageView image = view.findViewById(R.id.image);
        if (entry.vintage != null && entry.vintage.image != null && entry.vintage.image.variations != null) {
            Picasso.get().load(entry.vintage.image.variations.bottle_large).placeholder(R.drawable.thumbnail_placeholder_square).into(image);
        }
        trackBandShown(findPosition());
    }

    /** One wine of a super card, with what the backend knows of it. */
    public static class SuperCard implements Serializable {
        public VintageBackend vintage;
        public PriceAvailabilityResponse priceResponse;
        public String uuid;
        public Metadata metadata;
    }

    public static class CacheEntry extends SuperCard {
    }

    public static class Metadata implements Serializable {
        public WineStyle wine_style;
        public CheckoutPrice checkout_price;
    }

    public static class CheckoutPrice implements Serializable {
        public Deal deal;
    }

    public static class Deal implements Serializable {
        public PromoPageInformation promo_page_information;
    }

    public static class PromoPageInformation implements Serializable {
        public Date offer_end_date;
        /** The offer's title and its editor's note (cards.EditorNoteCard). */
        public String offer_title;
        public String editors_note;
    }
}

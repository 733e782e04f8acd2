/*
 * Adapts a band of WineStyle items to cards. Subclasses supply the subtitle, band id and campaign
 * id, and may change the icon. Each bind fills the card and wires a click that records the band's
 * analytics event and opens StylePageDetailActivity for the style. It also reports the band as
 * shown.
 */
package app.market.band;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.StylePageDetailActivity;

import java.util.List;

import analytics.Analytics;
import app.adapters.AdapterContext;
import app.auth.ScreenName;
import callbacks.Callback;
import database.DaoProvider;
import market.cards.BandAdapter;
import tracking.ItemAction;

/** A market band of wine-style cards: each row shows a style with the band's icon and subtitle, and opens the style's page. */
public abstract class BaseBandSection extends BandAdapter<WineStyle, RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public final Analytics.AnalyticsEvent analyticsEvent;
    public String wineStyleName;

    public BaseBandSection(AdapterContext adapterContext, FragmentActivity activity, Analytics.AnalyticsEvent analyticsEvent) {
        super(adapterContext);
        this.activity = activity;
        this.analyticsEvent = analyticsEvent;
    }

    public abstract String getSubtitle(String cardTypeName);

    public abstract ScreenName getBandId();

    public abstract Long getCampaignId();

    public int getIconResId() {
        return R.drawable.thumbnail_placeholder_square;
    }

    /** Reports the stored styles of the given ids, or an error when none is stored. */
    public void loadWineStyles(Callback callback, List<Long> ids, ItemAction action) {
        // Reads the local database synchronously; ids with no stored style are simply absent, so
        // the error path fires only when none of them is stored.
        List<WineStyle> styles = DaoProvider.getWineStyleDao().queryBuilder().where(WineStyleDao.Properties.Id.in(ids)).list();
        if (styles.isEmpty()) callback.onError();
        else callback.onResult(styles);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
        // inflated card.
        return new RecyclerView.ViewHolder(createCardView(R.layout.market_band_card, parent)) {};
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured by the click listener; each bind replaces the listener, so a reused card opens
        // the style it currently shows.
        final WineStyle style = getItem(position);
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(getIconResId());
        ((TextView) view.findViewById(R.id.title)).setText(style.getName());
        ((TextView) view.findViewById(R.id.subtitle)).setText(getSubtitle(style.getName()));
        view.setOnClickListener(v -> {
            Analytics.getInstance().track(analyticsEvent, "Band type", getBandType(), "Action", "Open style");
            // The boxed id is unboxed into a long extra under "object_id".
            activity.startActivity(new Intent(activity, StylePageDetailActivity.class).putExtra("object_id", style.getId().longValue()));
        });
        // Runs on every bind, so a card scrolled back into view reports the band again.
        trackBandShown(findPosition(), "Band id", getBandId());
    }
}

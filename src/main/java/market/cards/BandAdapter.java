/*
 * Base band section that holds its items in a list and shares band-level analytics and price
 * loading with its subclasses. Subclasses supply the item action type and band type name, which
 * key the shown-band tracking and the card-displayed event. The items list and the set of shown
 * bands are guarded by the instance lock in getItem, getItemCount, trackBandShown and reset.
 * fillPrices sorts a window of vintages into those whose price id is already known, which go
 * straight to a batch adapter update, and the rest, which are passed on to be loaded.
 */
package market.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import accounts.UserListUtils;
import analytics.Analytics;
import app.auth.AnalyticsTracker;
import app.auth.CardAnalytics;
import app.merchandising.AdapterBatchUpdater;
import callbacks.Callback;
import app.di.AppComponent;
import adapters.AdapterHost;
import app.adapters.AdapterContext;
import sections.BandSection;
import tracking.ItemAction;

public abstract class BandAdapter<T, K extends RecyclerView.ViewHolder> extends BandSection<K> {
    /**
     * Starts with room for 50 entries; reads and clears go through the synchronized methods below.
     */
    public final List<T> items = new ArrayList<T>(50);

    public AdapterHost owner;
    public AnalyticsTracker dataProvider;
    /**
     * Holds the analytics keys already sent, so each band is reported only once until reset clears
     * it.
     */
    public final Set<Integer> shownBands = new HashSet<>();

    private static final int ANALYTIC_MULTI = 100;


    // abstract
    public abstract ItemAction getType();

    public abstract String getBandType();

    public BandAdapter(AdapterContext context) {
        super(context);
        owner = context;
        dataProvider = dagger.hilt.EntryPoints.get(CoreApplication.instance, AppComponent.class).analyticsTracker();
    }

    public int findPosition() {
        int bandPosition = 0;

        try {
            // Any exception from the host is swallowed and the method returns 0, the same value it
            // passes as the starting position.
            bandPosition = owner.getSectionPosition(this, bandPosition);
        } catch (Exception ignored) {
        }
        return bandPosition;
    }

    public synchronized T getItem(int position) {
        return items.get(position);
    }

    public View createCardView(int layoutId, ViewGroup parent) {
        // The displayed event is tracked each time a card view is created, so recycled views that
        // are only rebound are not counted again.
        CardAnalytics.CardEvent.CARD_DISPLAYED.track(this.getType());
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return view;
    }

    public void handleError(Callback callback) throws IOException {
        callback.onError();
    }

    public synchronized void trackBandShown(int position, Serializable... params) {
        // The key is type ordinal times 100 plus position, e.g. ordinal 3 at position 7 gives 307;
        // keys stay distinct between types only while position is below 100.
        int code = getType().ordinal() * ANALYTIC_MULTI + position;
        if (!shownBands.contains(code)) {
            shownBands.add(code);
            Analytics.getInstance().trackWithExtras(Analytics.AnalyticsEvent.MARKET_SHOW_BAND, params, "Band type", getBandType(), "Position of the band", position);
        }
    }

    @Override
    public synchronized int getItemCount() {
        return items.size();
    }

    /** Empties the band for a new load; its bands count as not shown yet. */
    public synchronized void reset() {
        items.clear();
        shownBands.clear();
    }

    /**
     * Walks offset to endIndex inclusive and skips indices past the end of the list, so endIndex
     * can exceed the list size.
     */
    public void fillPrices(int offset, int endIndex, RecyclerView.Adapter adapter, List<Vintage> vintages, LongSparseArray<PriceAvailabilityResponse.Price> prices) {
        List<Vintage> vintagesToProcess = new ArrayList<>(endIndex - offset + 1);
        LongSparseArray<Long> idsMap = new LongSparseArray<Long>(endIndex - offset + 1);
        for (int j = offset; j <= endIndex; j++) {
            if (vintages.size() > j) {
                Vintage v = vintages.get(j);
                PriceAvailability pa = v.getPriceAvailability();
                // A non-null prices map wins: a vintage missing from it or not of type xdo goes to
                // loading, even if its own price data is xdo.
                if (prices != null && prices.containsKey(v.getId()) && prices.get(v.getId()) != null && PriceAvailabilityType.xdo == prices.get(v.getId()).type) {
                    idsMap.put(j, prices.get(v.getId()).id);
                } else if (prices == null && pa != null && pa.getMarketPrice() != null && PriceAvailabilityType.xdo == pa.getMarketPrice().getType()) {
                    idsMap.put(j, pa.getMarket_price_id());
                } else {
                    vintagesToProcess.add(v);
                }
            }
        }
        // Known ids, keyed by list position, are applied first; every other vintage in the window
        // is handed to loadPrices.
        AdapterBatchUpdater.update(adapter, idsMap);
        UserListUtils.loadPrices(
                adapter,
                vintagesToProcess
        );
    }
}

/*
 * Click handler that records a positive wine signal for a card and then closes the signals screen.
 * It logs an analytics event, works out an optional price id, and queues a SendSignalWorker job.
 * It then records the signal in the session under the card's UUID, publishes a SignalEntry event
 * and finishes the activity.
 */
package app.ui2;

import android.view.View;

import analytics.Analytics;
import app.auth.PriceAvailabilityHelper;
import app.di.EventPublisher;
import app.market.band.SearchCache;
import app.merchandising.SessionManager2;
import app.models.SignalEntry;

import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.SignalsActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.workers.SendSignalWorker;

import java.util.HashMap;
import java.util.Map;

public final class SignalSubmitListener implements View.OnClickListener {

    public final SignalsActivity activity;

    public final String bandType;

    public final SearchCache.SuperCard superCard;

    public final long priceId;

    public final long wineId;

    public final String uuid;

    public SignalSubmitListener(final SignalsActivity activity, final String bandType, final SearchCache.SuperCard superCard, final long priceId, final long wineId, final String uuid) {
        this.activity = activity;
        this.bandType = bandType;
        this.superCard = superCard;
        this.priceId = priceId;
        this.wineId = wineId;
        this.uuid = uuid;
    }

    @Override
    public final void onClick(final View view) {
        final SignalsActivity activity = this.activity;
        final String bandType = this.bandType;
        final SearchCache.SuperCard superCard = this.superCard;
        final long priceId = this.priceId;
        final long wineId = this.wineId;
        final String uuid = this.uuid;

        // The event is logged before any checks, so it fires even when no price id can be found.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", bandType, "Action", "Signal-given", "Signal", SignalType.Name.UWP_WINE_POS);

        final PriceAvailabilityResponse priceResponse = (superCard != null) ? superCard.priceResponse : null;
        //Check for null
        HashMap<String, Object> hashMap = null;
        // This branch runs only when the card has a price response with a market currency and a
        // non-empty vintage map.
        if (superCard != null && priceResponse != null && priceResponse.market != null && priceResponse.market.currency != null && superCard.priceResponse.vintages != null && !superCard.priceResponse.vintages.isEmpty()) {
            //Try get the price
            final PriceAvailabilityBackend priceAvailabilityBackend;
            // The price for the card's own vintage is used when present.
            if (superCard.priceResponse.vintages.containsKey(superCard.vintage.getId())) {
                priceAvailabilityBackend = superCard.priceResponse.vintages.get(superCard.vintage.getId());
            }
            else {
                // Fall back to the first vintage in the response
                final Map<Long, PriceAvailabilityBackend> vintages = superCard.priceResponse.vintages;
                // The map is known to be non-empty here, so next() cannot fail, but which entry
                // counts as first depends on the map's iteration order.
                priceAvailabilityBackend = vintages.get(vintages.keySet().iterator().next());
            }
            // A price id is attached only for market price types. If the card branch finds no such
            // price, the map stays null and priceId is not tried.
            if (priceAvailabilityBackend != null && priceAvailabilityBackend.price != null && PriceAvailabilityHelper.marketPriceTypes.contains(priceAvailabilityBackend.price.type)) {
                hashMap = new HashMap<String, Object>();
                hashMap.put("price_id", priceAvailabilityBackend.price.id);
            }
        }
        else if (priceId != -1L) {
            // Without a card or usable price data, the captured priceId is used unless it is -1,
            // which means none.
            hashMap = new HashMap<String, Object>();
            hashMap.put("price_id", priceId);
        }
        // With a card, the wine id comes from its vintage and the constructor's wineId is ignored.
        final long signalWineId = (superCard != null) ? superCard.vintage.getWine_id() : wineId;
        final SignalType.Name signalName = SignalType.Name.UWP_WINE_POS;
        final SignalInput signalInput = new SignalInput(signalName, signalWineId, hashMap);
        // The signal is sent by a background worker, so the screen closes without waiting for the
        // request.
        SendSignalWorker.enqueue(signalInput);
        String signalUuid;
        if (superCard != null) {
            signalUuid = superCard.uuid;
        }
        else {
            signalUuid = uuid;
        }
        // The card's UUID keys the session map, and a later signal for the same UUID overwrites
        // the earlier one.
        SessionManager2.getInstance().givenSignals.put(signalUuid, signalName);
        EventPublisher.getInstance().publish(new SignalEntry(signalUuid, signalInput.type_name));
        // Finishing with the transition runs only after the signal has been queued and recorded.
        activity.supportFinishAfterTransition();
    }
}

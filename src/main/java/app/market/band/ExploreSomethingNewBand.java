/*
 * Asks the server for wine styles recommended to the current user and shows up to five of them, in
 * random order, as an "Explore something new" band. loadItems runs the request synchronously and
 * blocks the calling thread until the response arrives. A failed response or an empty list calls
 * onError. Otherwise the surviving ids go to loadWineStyles.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.AdapterContext;
import analytics.Analytics.AnalyticsEvent;
import retrofit2.Response;
import app.auth.ScreenName;
import callbacks.Callback;
import tracking.ItemAction;
import app.network.ApiClient;

public class ExploreSomethingNewBand extends BaseBandSection {

    public ExploreSomethingNewBand(final AdapterContext adapterContext, final FragmentActivity fragmentActivity,
                                   final AnalyticsEvent analyticsEvent) {
        super(adapterContext, fragmentActivity, analyticsEvent);
    }

    @Override
    public ItemAction getType() {
        return ItemAction.EXPLORE_SOMETHING_NEW;
    }

    @Override
    public String getSubtitle(final String cardTypeName) {
        // The card type name is returned unchanged as the subtitle.
        return cardTypeName;
    }

    @Override
    public ScreenName getBandId() {
        return ScreenName.MARKET_EXPLORE_SOMETHING_NEW;
    }

    @Override
    public Long getCampaignId() {
        return null;
    }

    @Override
    public String getBandType() {
        return "Explore something new";
    }

    @Override
    public synchronized void loadItems(final Callback callback) throws IOException {
        Response response = ApiClient.getInstance().getService()
                .getUsersWineStylesRecommendation(CoreApplication.getCurrentUserId())
                .execute();
        if (!response.isSuccessful()) {
            callback.onError();
            return;
        }
        List<Integer> wineStyleIds = (List<Integer>) response.body();
        if (!wineStyleIds.isEmpty()) {
            List<Long> longs2 = new ArrayList<>();

            // Null entries are dropped and each Integer is widened to a long.
            for (Integer ids : wineStyleIds) {
                if (ids != null)
                    longs2.add((long) ids);
            }

            // The list is shuffled before trimming, so each load picks a random subset. Example: 8
            // ids are shuffled, then the first 5 are kept.
            Collections.shuffle(longs2);

            // Only the first cards are shown
            int numberOfCards = 5;
            if (longs2.size() > numberOfCards)
                longs2 = longs2.subList(0, numberOfCards);

            loadWineStyles(callback, longs2, ItemAction.EXPLORE_SOMETHING_NEW);
        } else {
            callback.onError();
        }
    }
}

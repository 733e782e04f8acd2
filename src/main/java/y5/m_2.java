/*
 * Adapts single callbacks from several libraries to fixed targets: campaign results into a view
 * model, search text into one of three screens, paged results into a paginator, a device location
 * into a shipping address lookup, a task completion into a latch count, a metrics reset, and a
 * websocket request for address autocompletion. Nothing is stored besides the target and the kind,
 * so an instance keeps no state between calls.
 */
package y5;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import analytics.Analytics;

import app.network.ApiClient;

import app.auth.CartActions;
import app.auth.TopPaddingHelper;
import app.merchandising.CampaignManager;

import checkout.LocationPresenter;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.usercorrections.fragments.SearchVintageResultsFragment;

import config.ApiConfig;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import campaigns.CampaignViewModel;

import results.ResultsView;

import search.QueryWatcher;

import shipping.ShippingScreen;

import okhttp3.HttpUrl;
import okhttp3.Request;

import paging.PageResult;
import paging.Paginator;

import ranking.RankingHolder;

import status.RankingState;

import tasks.FailureListener;

/**
 * One object serving many listener interfaces. Only onSearchQuery reads a; every other method casts c to the
 * single target its interface expects. An instance must therefore only be registered where that
 * cast holds.
 */
public final class m_2 implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.gms.tasks.Continuation, QueryWatcher.Listener, com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.OnFailureListener, TopPaddingHelper.Listener,
        CartActions.Listener, CampaignManager.CampaignListener, selection.SelectionListener, remote.RemoteSocket.RequestFactory,
        RankingHolder.StateListener {
    /**
     * Kind tag from the constructor; the search-query dispatch branches on 2, 7 and any other
     * value.
     */
    public final int a;
    public final Object c;

    public m_2(Object target, int kind) {
        a = kind;
        c = target;
    }

    @Override
    public void onCampaignLoaded(MerchandizingCampaign campaign) {
        CampaignViewModel viewModel = (CampaignViewModel) c;
        // postValue lets this run off the main thread; the state is posted before the campaign,
        // and the loaded hook runs last.
        viewModel.state.postValue(RankingState.SUCCESSFUL);
        viewModel.campaign.postValue(campaign);
        viewModel.onLoaded();
    }

    @Override
    public void onSearchQuery(String text) {
        switch (a) {
            case 2:
                {
                    Activity activity = (FindFriendsActivity) c;
                    activity.runOnUiThread(new b3.FriendsQueryRunnable(activity, text, 3));
                    return;
                }
            case 7:
                {
                    explore.ExploreSearchController controller = (explore.ExploreSearchController) c;
                    ResultsView resultsView = controller.resultsView;
                    // Text is trimmed and empty or whitespace-only text becomes null, so "  rose "
                    // is stored as "rose" and "   " clears the query.
                    String trimmed = text.trim();
                    ExploreResultsActivity activity = (ExploreResultsActivity) resultsView;
                    activity.searchQuery = !TextUtils.isEmpty(trimmed) && trimmed.trim().length() > 0
                            ? trimmed.trim() : null;
                    activity.runOnUiThread(new androidx.core.widget.d_2(activity, 6));
                    // Pending items are dropped after the refresh has been queued or run on the UI
                    // thread.
                    controller.pendingItems.clear();
                    return;
                }
            default:
                {
                    // Any other kind stores the text untrimmed and reloads from key 0.
                    SearchVintageResultsFragment fragment = (SearchVintageResultsFragment) c;
                    fragment.query = text;
                    fragment.loadNextPage(0L);
                    return;
                }
        }
    }

    @Override
    public Object execute() {
        ((TransportUploader) c).clientHealthMetricsStore.resetClientMetrics();
        return null;
    }

    @Override
    public void onResults(List list, Long nextKey) {
        Paginator.PageLoader callback = (Paginator.PageLoader) c;
        if (!callback.receiver.isInvalid()) {
            Paginator dataSource = callback.paginator;
            // Both keys change together under the paginator's lock. All of this, including the
            // result delivery, is skipped when the receiver is invalid.
            synchronized (dataSource.lock) {
                dataSource.previousKey = null;
                dataSource.nextKey = nextKey;
            }
            callback.receiver.dispatch(new PageResult<>(list, 0, 0, 0));
        }
    }

    @Override
    public Request h() {
        // The argument is the country code that goes into the autocomplete path.
        String countryCode = (String) c;
        HttpUrl.Builder urlBuilder = HttpUrl.get((ApiConfig.getBaseUrl() + "/ws/address_formats/" + countryCode + "/autocomplete")
                .replaceFirst("^ws", "http")).newBuilder();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlBuilder.build().toString().replaceFirst("^http", "ws"));
        // The bearer token is read from the API client each time a request is built, so a new
        // request carries the current token.
        requestBuilder.addHeader("Authorization", "Bearer " + ApiClient.currentToken.getAccessToken());
        return requestBuilder.build();
    }

    @Override
    public void onSuccess(Object o) {
        LocationPresenter presenter = (LocationPresenter) c;
        Location location = (Location) o;
        // A null location, a geocoder exception or an empty result all fall through to hiding the
        // progress and showing the location error.
        if (location != null) {
            try {
                // At most one address is requested for the coordinates.
                List<Address> fromLocation = new Geocoder(((ShippingScreen) presenter.screen).activity)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (fromLocation != null && !fromLocation.isEmpty()) {
                    Address address = fromLocation.get(0);
                    // Collects which address fields the geocoder could fill in
                    StringBuilder builder = new StringBuilder(100);
                    if (address.getThoroughfare() != null) {
                        builder.append("street,");
                    }
                    if (address.getSubLocality() != null || address.getLocality() != null) {
                        builder.append("city,");
                    }
                    if (address.getAdminArea() != null) {
                        builder.append("state,");
                    }
                    if (address.getPostalCode() != null) {
                        builder.append("zip code,");
                    }
                    if (address.getCountryCode() != null) {
                        builder.append("country,");
                    }
                    // Drops the trailing comma, so street and country give "[street,country]". If
                    // no field was found the length would be -1, setLength throws, and the catch
                    // sends this to the error path.
                    builder.setLength(builder.length() - 1);
                    Serializable[] serializables = {"Fields", "[" + builder.toString() + "]"};
                    Analytics.getInstance().track(
                            Analytics.AnalyticsEvent.CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND, serializables);
                    ((ShippingScreen) presenter.screen).activity.runOnUiThread(new ac.AddressFoundRunnable(presenter, address, 6));
                    return;
                }
            } catch (Exception e) {}
        }
        ((ShippingScreen) presenter.screen).hideProgress();
        presenter.showError(com.soltator.checkout.R.string.location_error);
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        CountDownLatch latch = (CountDownLatch) c;
        // The latch is counted down once for each completed task, whatever its outcome, and null
        // is the continuation's result.
        latch.countDown();
        return null;
    }

    @Override
    public void n(Long l) {
        ((com.soltator.marketsection.MarketSectionController) c).n(l);
    }

    @Override
    public void onFailure(Exception e) {
        ((FailureListener) c).onFailure(e);
    }
}

/*
 * Click handler whose mode, set at construction, picks one of two actions; each branch reads the
 * four generic fields under its own casts. Mode 0 logs an analytics event for the explainer screen
 * and closes that screen with its exit transition. Any other mode logs a band action and builds an
 * intent for the signals screen from the vintage and an optional price id. It then starts that
 * screen for a result with a shared-element image transition, and notifies the host activity when
 * it implements the completion callback.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import analytics.Analytics;
import app.callbacks.ActivityCallback;
import app.history.HistoryBandHost;
import search.SearchType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.SignalsActivity;
import com.soltator.marketsection.activities.TasteProfileSearchSignalExplainerActivity;
import viewholders.WineViewHolder;

import java.util.Objects;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. 0 is the explainer-close path and every other value is the
     * band path, so host, item and extra must hold the types that branch casts to, or the cast
     * throws a ClassCastException.
     */
    public final int mode;
    public final Object host;
    public final Object item;
    public final String label;
    public final Object extra;

    public ActionClickListener3(Object host, Object item, String label, Object extra, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TasteProfileSearchSignalExplainerActivity explainerActivity = (TasteProfileSearchSignalExplainerActivity) this.host;
                Analytics.AnalyticsEvent analyticsEvent = (Analytics.AnalyticsEvent) this.item;
                String expKey = this.label;
                SearchType searchType = (SearchType) this.extra;
                int requestCode = TasteProfileSearchSignalExplainerActivity.REQUEST_CODE;
                Objects.requireNonNull(explainerActivity);
                // The onboarding event gets a fixed type string and no tab or page. Every other
                // event carries the label as its type and the search type's tab, so extra must be
                // non-null in that case.
                if (Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(analyticsEvent)) {
                    Analytics.getInstance().track(analyticsEvent, "Type", "Search, signal explainer", "Action", "Button");
                } else {
                    Analytics.getInstance().track(analyticsEvent, "Type", expKey, "Action", "Button", "Tab", searchType.tab, "Page", "Explainer");
                }
                // Uses the reverse shared-element transition when one is set, instead of a plain
                // finish.
                explainerActivity.supportFinishAfterTransition();
                return;
            default:
                HistoryBandHost bandHost = (HistoryBandHost) this.host;
                Vintage vintage = (Vintage) this.item;
                String tag = this.label;
                WineViewHolder band = (WineViewHolder) this.extra;
                int pageSize = HistoryBandHost.PAGE_SIZE;
                Objects.requireNonNull(bandHost);
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                        "Band type", "Supercard", "Action", "Signal-request");
                Intent intent = new Intent(bandHost.activity, SignalsActivity.class);
                // The signal screen closes at once without this key; a band's card hands on no card model.
                intent.putExtra("super_card_model", (java.io.Serializable) null);
                intent.putExtra("VINTAGE_ID", vintage.getId());
                intent.putExtra("wine_id", vintage.getWine_id());
                // The price id is added only when a price map exists and has an entry for this
                // vintage id; otherwise the intent carries no price extra.
                if (bandHost.priceMap != null && bandHost.priceMap.containsKey(vintage.getId())) {
                    intent.putExtra("price_id", bandHost.priceMap.get(vintage.getId()).id);
                }
                intent.putExtra("UUID", tag);
                intent.putExtra("BAND_TYPE", "Supercard");
                Activity activity = bandHost.activity;
                // The holder's image view becomes the shared element under the name from the
                // string resource, so the transition pairs it with the view that carries that same
                // name on the signals screen.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, band.imageView, activity.getString(R.string.shared_element_wineimage));
                bandHost.activity.startActivityForResult(intent, 9001, options.toBundle());
                // This callback runs right after the launch, not when a result comes back.
                if (bandHost.activity instanceof ActivityCallback) {
                    ((ActivityCallback) bandHost.activity).onActionCompleted();
                }
        }
    }
}

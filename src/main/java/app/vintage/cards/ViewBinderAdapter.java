/*
 * Handles a tap on one similar wine. It records an analytics event carrying the metrics part as
 * "Type" and the vintage's id, then opens WineDetailActivity for that vintage.
 */
package app.vintage.cards;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

import analytics.Analytics;

/** A similar wine to buy, tapped: the tap is tracked with which of the two it is, and the wine's page opens. */
public class ViewBinderAdapter implements View.OnClickListener {
    public final BuySimilarWinesAdapter.SimilarWinesAdapter adapter;
    public final String metricsPart;
    public final Vintage wine;
    public final BuySimilarWinesAdapter.SimilarWinesAdapter.SimilarWineViewHolder holder;

    public ViewBinderAdapter(BuySimilarWinesAdapter.SimilarWinesAdapter adapter, String metricsPart, Vintage wine, BuySimilarWinesAdapter.SimilarWinesAdapter.SimilarWineViewHolder holder) {
        this.adapter = adapter;
        this.metricsPart = metricsPart;
        this.wine = wine;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The event is tracked before the page opens, so every tap is counted.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SIMILAR_WINES_WINE, "Type", metricsPart, "Vintage id", wine.getId());
        // The intent is built from the tapped view's context, and the vintage id is passed as
        // "VINTAGE_ID".
        Intent intent = new Intent(view.getContext(), WineDetailActivity.class);
        intent.putExtra("VINTAGE_ID", wine.getId());
        view.getContext().startActivity(intent);
    }
}

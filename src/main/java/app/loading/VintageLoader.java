/*
 * Binds one list row for a single vintage and keeps its price and review in fields. When the
 * holder is created and the OneVintage is not yet complete, a new thread runs a BackgroundTask
 * that gets this section and the holder. priceListener, onReviewLoaded and onNoReview only store
 * values. bindViewHolder reads the review, so a changed review shows on the next bind.
 */
package app.loading;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.OneVintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import adapters.AdapterHost;
import app.adventure.ExploreUtils;
import app.vintage.cards.BaseBinder;
import tasks.BackgroundTask;

/**
 * A section that shows one vintage of a wine adventure chapter: the vintage, its price and one
 * helpful review are loaded in the background (BackgroundTask kind 4), then the row is bound again.
 */
public class VintageLoader extends BaseBinder {
    public final OneVintage oneVintage;
    public PriceAvailabilityBackend price;
    public ReviewBackend review;
    public final ExploreUtils.ExploreListener priceListener = (vintageId, found) -> price = found;

    public VintageLoader(AdapterHost host, OneVintage oneVintage) {
        super(host);
        this.oneVintage = oneVintage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        VintageLoaderHolder holder = new VintageLoaderHolder(parent);
        // A complete OneVintage starts no thread, while each holder created for an incomplete one
        // starts its own.
        if (!oneVintage.callComplete) {
            new Thread(new BackgroundTask(this, oneVintage, holder, 4)).start();
        }
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VintageLoaderHolder row = (VintageLoaderHolder) holder;
        // Without a vintage or its wine, the title keeps its previous text; e.g. name Rioja with
        // year 2015 shows "Rioja 2015", and a null year shows just "Rioja".
        if (oneVintage.vintage != null && oneVintage.vintage.getLocal_wine() != null) {
            row.title.setText(oneVintage.vintage.getLocal_wine().getName() + (oneVintage.vintage.getYear() != null ? " " + oneVintage.vintage.getYear() : ""));
        }
        // A missing review or note clears the text, so a reused row does not keep another
        // vintage's review.
        row.review.setText(review != null && review.getNote() != null ? review.getNote() : "");
    }

    public void onReviewLoaded(long vintageId, ReviewBackend found) {
        review = found;
    }

    public void onNoReview(long vintageId) {
        review = null;
    }

    /** The vintage's row: its name, and the review's text below. */
    public static class VintageLoaderHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView review;

        public VintageLoaderHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(parent.getContext());
            review = new TextView(parent.getContext());
            row.addView(title);
            row.addView(review);
        }
    }
}

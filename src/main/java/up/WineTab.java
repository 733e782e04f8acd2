/*
 * A review tab page titled with the helpful-reviews string, whose view ReviewPage.create builds
 * and ReviewPage.bind fills with reviews.
 */
package up;

import android.view.View;
import android.view.ViewGroup;

import app.vintage.cards.ListAdapter;
import sections.ReviewListSection;
import soltator.web.app.R;

/** A page of a wine's review tabs: the wine's most helpful reviews. */
public class WineTab extends ReviewListSection implements ListAdapter.Page {
    public WineTab(ListAdapter.Pages pages, TabCallback callback) {
    }

    @Override
    public int getTitle() {
        return R.string.review_tab_helpful;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return ReviewPage.create(parent);
    }

    @Override
    public void bind(View view) {
        // Reads reviews at each call, so the view shows them as they are when bind runs.
        ReviewPage.bind(view, reviews);
    }
}

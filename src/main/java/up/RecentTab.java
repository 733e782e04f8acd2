/*
 * A review tab page that draws its section's reviews list. ReviewPage builds the empty vertical
 * page, and each bind refills it with one text line per review.
 */
package up;

import android.view.View;
import android.view.ViewGroup;

import app.vintage.cards.ListAdapter;
import sections.ReviewListSection;
import soltator.web.app.R;

/** A page of a wine's review tabs: its latest reviews. */
public class RecentTab extends ReviewListSection implements ListAdapter.Page {
    /**
     * Both arguments are ignored, and the tab keeps no reference to either of them.
     */
    public RecentTab(ListAdapter.Pages pages, TabCallback callback) {
    }

    @Override
    public int getTitle() {
        return R.string.review_tab_recent;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return ReviewPage.create(parent);
    }

    @Override
    public void bind(View view) {
        ReviewPage.bind(view, reviews);
    }
}

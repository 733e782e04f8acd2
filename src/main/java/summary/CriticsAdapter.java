/*
 * Fills the critics page of the summary card with ready-made text. buildItems formats every critic
 * review first and every award after, and createItemAdapter hands those strings to a fresh line
 * adapter.
 */
package summary;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;

import java.util.ArrayList;
import java.util.List;

import adapters.CompositeAdapter;
import soltator.web.app.R;

/** The summary card's critics page: the critics' reviews of the vintage, then its awards. */
public class CriticsAdapter extends SummarySection<CriticsItemAdapter> {
    public List<WineCriticReview> reviews = new ArrayList<>();
    public List<Award> awards = new ArrayList<>();

    public CriticsAdapter(FragmentActivity activity, CompositeAdapter composite) {
        super(activity, composite);
    }

    /** A line a review, then a line an award. */
    public List<String> buildItems() {
        List<String> items = new ArrayList<>();
        for (WineCriticReview review : reviews) {
            // Each line is the string resource formatted with the review's id. Empty review and
            // award lists give an empty page.
            items.add(activity.getString(R.string.summary_tabs_critic_review, review.getId()));
        }
        for (Award award : awards) {
            items.add(activity.getString(R.string.summary_tabs_award, award.getId()));
        }
        return items;
    }

    @Override
    public CriticsItemAdapter createItemAdapter() {
        CriticsItemAdapter adapter = new CriticsItemAdapter();
        // The lines are built when the item adapter is made. Reviews or awards changed afterwards
        // only show in an item adapter created later.
        adapter.items = buildItems();
        return adapter;
    }
}

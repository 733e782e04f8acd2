/*
 * Fills the summary card's highlights page by giving each new line adapter the vintage's
 * value-for-money entries.
 */
package summary;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import adapters.CompositeAdapter;
import app.auth.ValueForMoneyHelper.ValueForMoneyData;

/** The summary card's highlights page: the vintage's good buys. */
public class HighlightsAdapter extends SummarySection<HighlightsItemAdapter> {
    public List<ValueForMoneyData> highlights = new ArrayList<>();

    public HighlightsAdapter(FragmentActivity activity, CompositeAdapter composite) {
        super(activity, composite);
    }

    @Override
    public HighlightsItemAdapter createItemAdapter() {
        HighlightsItemAdapter adapter = new HighlightsItemAdapter();
        // The adapter takes this same list object, so entries added to it later show once the list
        // is refreshed.
        adapter.items = highlights;
        return adapter;
    }
}

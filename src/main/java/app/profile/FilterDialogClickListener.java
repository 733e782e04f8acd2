/*
 * Dialog button listener that applies a chosen filter value through the facet adapter and records
 * an analytics event. The adapter, row position and selection are fixed at construction. The
 * pressed button index (which) is ignored, so every button of the dialog triggers the same action.
 */
package app.profile;

import android.content.DialogInterface;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import analytics.Analytics;

public final class FilterDialogClickListener implements DialogInterface.OnClickListener {

    public final FilterTypeFragment.FacetAdapter typeCallback;

    public final int position;

    public final FilterSelectActivity.Selection selectedFilter;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FilterTypeFragment.FacetAdapter typeCallback = this.typeCallback;
        int position = this.position;
        FilterSelectActivity.Selection selectedFilter = this.selectedFilter;

        typeCallback.selectFacet(position, selectedFilter, typeCallback.fragment.filterType);
        // Logs "Continue" as the event type, with the filter type's name and the selected value,
        // after selectFacet has run.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL, "Event type", "Continue", "Filter", typeCallback.fragment.filterType.name, "Value", selectedFilter.value);
    }

    public FilterDialogClickListener(FilterTypeFragment.FacetAdapter typeCallback, int position, FilterSelectActivity.Selection selectedFilter) {
        this.typeCallback = typeCallback;
        this.position = position;
        this.selectedFilter = selectedFilter;
    }
}

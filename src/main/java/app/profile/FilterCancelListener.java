/*
 * Negative-button handler for the no-results confirmation dialog. It closes the dialog and records
 * an analytics event naming the filter type and the selected value, and leaves the selection
 * unchanged.
 */
package app.profile;

import android.content.DialogInterface;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import analytics.Analytics;

public final class FilterCancelListener implements DialogInterface.OnClickListener {
    public final FilterTypeFragment.FacetAdapter typeCallback;
    public final FilterSelectActivity.Selection selectActivityCallback;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FilterTypeFragment.FacetAdapter typeCallback = this.typeCallback;
        FilterSelectActivity.Selection selectActivityCallback = this.selectActivityCallback;
        // The dialog is dismissed before tracking, so it closes no matter how the analytics call
        // goes.
        dialog.dismiss();
        // The arguments after the event are key/value pairs: event type Cancel, the filter type's
        // name, and the selection's name as the value.
        Analytics.getInstance()
                .track(Analytics.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL, "Event type", "Cancel", "Filter", typeCallback.fragment.filterType.name,
                "Value", selectActivityCallback.name);
    }

    public FilterCancelListener(FilterTypeFragment.FacetAdapter typeCallback, FilterSelectActivity.Selection selectActivityCallback) {
        this.typeCallback = typeCallback;
        this.selectActivityCallback = selectActivityCallback;
    }
}

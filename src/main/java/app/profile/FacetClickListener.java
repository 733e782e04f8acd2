/*
 * Click handler for one facet row. It either applies the facet straight away through the adapter's
 * selectFacet, or it first asks for confirmation. The dialog appears in multi-select mode when
 * nothing is selected yet and the fragment reports no results for the selection. Its Continue and
 * Cancel buttons get FilterDialogClickListener and FilterCancelListener, which share this adapter
 * and selection, so the outcome is decided in those listeners rather than here.
 */
package app.profile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import facets.FacetItem;
import soltator.web.app.R;

public final class FacetClickListener implements View.OnClickListener {
    public final FilterTypeFragment.FacetAdapter typeCallback;
    public final FilterSelectActivity.Selection selectActivityCallback;
    public final int position;
    public final FacetItem facetItem;

    @Override
    public final void onClick(View view) {
        FilterTypeFragment.FacetAdapter typeCallback = this.typeCallback;
        FilterSelectActivity.Selection selectActivityCallback = this.selectActivityCallback;
        int position = this.position;
        FacetItem facetItem = this.facetItem;
        // Ask for confirmation before applying a facet that would leave no results.
        if (typeCallback.multiSelect && typeCallback.countSelected(selectActivityCallback) == 0 && !FilterTypeFragment.hasResults(typeCallback.fragment, selectActivityCallback)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(typeCallback.fragment.getContext());
            builder.setTitle(R.string.facet_no_results_title);
            // The selection's name is formatted into the subtitle so the message names the value
            // being applied.
            String subtitle = typeCallback.fragment.getString(R.string.facet_no_results_subtitle, selectActivityCallback.name);
            builder.setMessage(subtitle);
            // The continue listener receives the position and selection but not facetItem, so that
            // path selects by position.
            builder.setPositiveButton(R.string.continue_button, new FilterDialogClickListener(typeCallback, position, selectActivityCallback));
            builder.setNegativeButton(R.string.cancel, new FilterCancelListener(typeCallback, selectActivityCallback));
            // With cancel disabled, back presses and outside taps do nothing, and the dialog ends
            // only through one of the two buttons.
            builder.setCancelable(false);
            builder.show();
        } else {
            // Direct path, taken in single-select mode, when something is already selected, or
            // when results remain.
            typeCallback.selectFacet(position, selectActivityCallback, facetItem);
        }
    }

    public FacetClickListener(FilterTypeFragment.FacetAdapter typeCallback, FilterSelectActivity.Selection selectActivityCallback, int position, FacetItem facetItem) {
        this.typeCallback = typeCallback;
        this.selectActivityCallback = selectActivityCallback;
        this.position = position;
        this.facetItem = facetItem;
    }
}

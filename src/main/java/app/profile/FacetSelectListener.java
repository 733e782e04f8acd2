/*
 * Click handler that drills into a facet's sub-options. It looks up the facet for the fragment's
 * current filter type. If the selection carries a sub-item list, it splices that list into the
 * current adapter at the clicked row. Otherwise it installs a new FacetAdapter loaded for the
 * parent type and marks the fragment as showing sub-facets. Both paths end with the facet helper's
 * refresh.
 */
package app.profile;

import android.view.View;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.restmanager.vivinomodels.Facet;

import java.util.List;

public final class FacetSelectListener implements View.OnClickListener {
    public final FilterTypeFragment.FacetAdapter typeCallback;
    public final int position;
    public final FilterSelectActivity.Selection selectActivityCallback;

    @Override
    public final void onClick(View view) {
        FilterTypeFragment.FacetAdapter typeCallback = this.typeCallback;
        int position = this.position;
        FilterSelectActivity.Selection selectActivityCallback = this.selectActivityCallback;
        FilterTypeFragment fragment = typeCallback.fragment;
        // This lookup happens before the branch so both paths can record the same facet as the
        // selected one.
        Facet facet = fragment.facetHelper.findFacet(fragment.filterType, true);
        Object items;
        if (selectActivityCallback != null && (items = selectActivityCallback.items) instanceof List) {
            // Expand the sub-items in place of the clicked entry.
            List list = (List) items;
            // Removing and then inserting at one index replaces the clicked row. For example,
            // clicking row 2 of [a,b,c,d] with sub-items [x,y] gives [a,b,x,y,d].
            typeCallback.facets.remove(position);
            typeCallback.facets.addAll(position, list);
            typeCallback.selectedFacet = facet;
            // A full refresh is used because both the row count and the contents have changed.
            typeCallback.notifyDataSetChanged();
        } else {
            FilterTypeFragment target = typeCallback.fragment;
            target.showingSubFacets = true;
            // A null selection loads facets for the fragment's own filter type, otherwise the
            // selection's parentType. The new adapter keeps the current multiSelect mode.
            target.recyclerView.setAdapter(target.new FacetAdapter(target.facetHelper.loadFacets(selectActivityCallback != null ? selectActivityCallback.parentType : target.filterType), facet, typeCallback.multiSelect));
        }
        typeCallback.fragment.facetHelper.refresh();
    }

    public FacetSelectListener(FilterTypeFragment.FacetAdapter typeCallback, int position, FilterSelectActivity.Selection selectActivityCallback) {
        this.typeCallback = typeCallback;
        this.position = position;
        this.selectActivityCallback = selectActivityCallback;
    }
}

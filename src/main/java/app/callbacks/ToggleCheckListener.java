/*
 * Handles a toggle for two separate screens, chosen by the mode given at construction. Mode 0
 * works on AddPriceActivity: any change enables saving, and the new state shows or hides the extra
 * fields and their label. Any other mode works on FilterSpecialFragment: it writes the flag into
 * the search held by the host and clears the selected year in both the search and the year
 * adapter. It then shows the year list only while the toggle is on and posts a FilterChangedEvent
 * on the default EventBus.
 */
package app.callbacks;

import android.view.MenuItem;
import android.widget.CompoundButton;

import com.soltator.activities.AddPriceActivity;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.fragments.FilterSpecialFragment;

import app.auth.WineStyleProvider;
import en.FacetItem;
import analytics.Analytics;
import android.view.View;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public final Object target;

    public ToggleCheckListener(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                AddPriceActivity addPriceActivity = (AddPriceActivity) this.target;
                MenuItem menuItem = addPriceActivity.saveMenuItem;
                // saveMenuItem can be null, and then only the visibility changes apply. Otherwise,
                // switching in either direction enables the save item.
                if (menuItem != null) {
                    menuItem.setEnabled(true);
                }
                if (z) {
                    addPriceActivity.extraFieldsView.setVisibility(View.VISIBLE);
                    addPriceActivity.extraFieldsLabel.setVisibility(View.VISIBLE);
                    return;
                } else {
                    addPriceActivity.extraFieldsView.setVisibility(View.GONE);
                    addPriceActivity.extraFieldsLabel.setVisibility(View.GONE);
                    return;
                }
            default:
                FilterSpecialFragment filterSpecialFragment = (FilterSpecialFragment) this.target;
                int i2 = FilterSpecialFragment.DEFAULT_VALUE;
                WineExplorerSearch search = filterSpecialFragment.searchHost.getSearch();
                search.setWsa(z);
                // Toggling either way discards any chosen year, so switching back on starts with
                // no year selected.
                search.setWsa_year(null);
                filterSpecialFragment.yearAdapter.setSelectedYear(null);
                // Setting the adapter again makes the list rebind, so the cleared selection is
                // shown.
                filterSpecialFragment.binding.yearList.setAdapter(filterSpecialFragment.yearAdapter);
                filterSpecialFragment.binding.yearList.setVisibility(z ? View.VISIBLE : View.GONE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new WineStyleProvider.FilterChangedEvent(FacetItem.SPECIAL, search));
                // Analytics are sent only when the filter is switched on, not when it is switched
                // off.
                if (z) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, "Filter", "WSA");
                    break;
                }
                break;
        }
    }
}

/*
 * On a tap, saves the row's vintage through VintageStore and opens the price details page of the
 * saved vintage from the adapter's activity.
 */
package listeners;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.auth.VintageStore;
import app.callbacks.VintageViewHolder;
import app.history.VintageListAdapter;

/** Opens the wine page of a listed bottle, storing its vintage first since the page reads it locally. */
public class VintageClickListener implements View.OnClickListener {
    public final VintageListAdapter adapter;
    public final VintageBackend vintage;
    public final VintageViewHolder holder;
    public final PriceAvailability priceAvailability;

    public VintageClickListener(VintageListAdapter adapter, VintageBackend vintage, VintageViewHolder holder, PriceAvailability priceAvailability) {
        this.adapter = adapter;
        this.vintage = vintage;
        this.holder = holder;
        this.priceAvailability = priceAvailability;
    }

    @Override
    public void onClick(View v) {
        // saveVintage runs first, and its result, not the backend vintage, is what
        // openPriceDetails receives.
        VintageStore.openPriceDetails(adapter.activity, VintageStore.saveVintage(vintage, false));
    }
}

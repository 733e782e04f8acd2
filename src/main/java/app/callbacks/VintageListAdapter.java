/*
 * Adapter over a list of Vintage items, built on PlaceholderDrawables. A selection is acted on
 * only while no other item is pending. The shorter constructor passes true for the boolean flag.
 */
package app.callbacks;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.databasemanager.vivinomodels.Vintage;

import app.auth.ScreenName;
import tracking.ItemAction;
import ui.PlaceholderDrawables;

import java.util.List;

public class VintageListAdapter extends PlaceholderDrawables {
    public VintageListAdapter(FragmentActivity fragmentActivity, List<Vintage> list, ScreenName screenName, FragmentManager fragmentManager, ItemAction itemAction) {
        this(fragmentActivity, list, screenName, fragmentManager, true, itemAction);
    }

    @Override
    public synchronized void onItemSelected(VintageItemHolder holder, Vintage vintage) {
        // While pendingItem is non-null, selections are dropped, not queued. The method is
        // synchronized, so the check and the selectItem call run under this adapter's lock.
        if (this.pendingItem != null) {
            return;
        }
        selectItem(holder, vintage, false, true);
    }

    public VintageListAdapter(FragmentActivity fragmentActivity, List<Vintage> list, ScreenName screenName, FragmentManager fragmentManager, boolean z, ItemAction itemAction) {
        // Passes null and false for the superclass arguments this adapter does not set. It
        // forwards the activity, screen name, fragment manager, list, flag and item action.
        super(fragmentActivity, null, screenName, false, fragmentManager, null, null, list, z, itemAction);
    }
}

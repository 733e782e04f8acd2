package app.actions;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.io.IOException;
import java.util.List;

import app.address.AddressLocationHost;
import app.auth.OffersFetcher;
import app.checkout.LocationSettingsChecker;
import app.perf.DispatchRunnable;
import database.DaoProvider;
import ui.WineListAdapter;
import ui.WineListItem;
import soltator.web.app.R;

/**
 * The app's (target, argument) action. With a LocationSettingsChecker and the fused location
 * client: once the location settings allow it, the device's last location is turned into an
 * address and handed to the address search (DispatchRunnable kind 6), or the location error is
 * shown. With the shopping cart screen and a cart: once the merchants with offers are known, the
 * cart's items load. With a wine list and one of its rows: the row menu's removal entry takes the
 * wine out of the list (off the wishlist, its bottles out of the cellar, its rating dropped, else
 * the user's wine itself).
 * With a wine club: the price option tapped in the maximum price picker (its position, the row's
 * tag) becomes the club's picked option.
 */
public class RemoveWineAction implements OnSuccessListener<LocationSettingsResponse>, OffersFetcher.MerchantIdsCallback,
        PopupMenu.OnMenuItemClickListener, View.OnClickListener {
    public final Object target;
    public final Object argument;

    public RemoveWineAction(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        LocationSettingsChecker checker = (LocationSettingsChecker) target;
        ((FusedLocationProviderClient) argument).getLastLocation().addOnSuccessListener(location -> new Thread(() -> {
            Address address = location != null ? toAddress(checker, location) : null;
            if (address == null) {
                checker.showSnackbar(R.string.location_error);
            } else {
                ((AddressLocationHost) checker.host).activity.runOnUiThread(new DispatchRunnable(checker, address, 6));
            }
        }).start());
    }

    @Override
    public void onMerchantIds(List<Long> merchantIds) {
        ((ShoppingCartActivity) target).loadCartItems((CartBackend) argument, false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        WineListAdapter adapter = (WineListAdapter) target;
        UserVintage userVintage = adapter.getUserVintage((WineListItem) argument);
        if (item.getItemId() == R.id.action_remove_from_wishlist) {
            userVintage.setWishlisted_at(null);
            DaoProvider.getUserVintageDao().update(userVintage);
        } else if (item.getItemId() == R.id.action_remove_all_bottles_from_cellar) {
            userVintage.setCellar_count(0);
            DaoProvider.getUserVintageDao().update(userVintage);
        } else if (item.getItemId() == R.id.action_remove_my_rating) {
            userVintage.setReview_id(null);
            DaoProvider.getUserVintageDao().update(userVintage);
        } else {
            DaoProvider.getUserVintageDao().delete(userVintage);
        }
        adapter.items.remove(userVintage);
        adapter.shown.remove(userVintage);
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onClick(View view) {
        WineClub club = (WineClub) argument;
        if (club.options != null) {
            club.options.position = (Integer) view.getTag();
        }
    }

    private static Address toAddress(LocationSettingsChecker checker, Location location) {
        try {
            List<Address> found = new Geocoder(((AddressLocationHost) checker.host).activity)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException e) {
            return null;
        }
    }
}

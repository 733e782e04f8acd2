/*
 * Swaps a new shopping cart fragment into the activity's container once the cart is available. It
 * carries the activity, the backend cart, a merchant offer flag and a ship-to value. When run, it
 * clears the loading state and builds the fragment's arguments from these values plus the
 * unavailable vintages list read from the activity's launch intent.
 */
package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.jsonModels.ShipTo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.ShoppingCartFragment;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;

public final class ShoppingCartRunnable implements Runnable {
    public final ShoppingCartActivity activity;
    public final CartBackend cartBackend;
    public final boolean offerMerchant;
    public final ShipTo shipTo;

    public ShoppingCartRunnable(ShoppingCartActivity shoppingCartActivityTask, CartBackend cartBackend, boolean offerMerchant, ShipTo shipTo) {
        this.activity = shoppingCartActivityTask;
        this.cartBackend = cartBackend;
        this.offerMerchant = offerMerchant;
        this.shipTo = shipTo;
    }

    @Override
    public final void run() {
        // Skip the fragment transaction once the activity state has been saved
        if (!this.activity.getSupportFragmentManager().isStateSaved()) {
            this.activity.setLoading(false);
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            int fragmentContainer = R.id.fragment_container;
            long cartId = this.cartBackend.id;
            // This is null when the launch intent lacks the extra, and it is passed on unchanged.
            ArrayList unavailableVintages = (ArrayList) this.activity.getIntent().getSerializableExtra("unavailable_vintages");
            Bundle arguments = new Bundle();
            arguments.putLong("ARG_SHOPPING_CART_ID", cartId);
            arguments.putSerializable("unavailable_vintages", unavailableVintages);
            arguments.putBoolean("ARG_OFFER_MERCHANT", this.offerMerchant);
            arguments.putSerializable("ARG_SHIP_TO", this.shipTo);
            Fragment fragment = new ShoppingCartFragment();
            fragment.setArguments(arguments);
            // replace drops whatever fragment held the container, so repeated runs leave a single
            // cart fragment.
            transaction.replace(fragmentContainer, fragment, null);
            // commit() throws once the state is saved, which is why the check above guards this
            // whole block.
            transaction.commit();
        }
    }
}

/*
 * Connects one cart's action callbacks to the cart overview screen. It keeps the adapter and the
 * cart it was built for, and runs the cart action through CartActions with a callback object that
 * forwards each outcome to the adapter's host. It also opens the ice pack info screen for that
 * cart. Every forwarded call casts the host to ShoppingCartsOverviewFragment, so the adapter's
 * host must be that fragment.
 */
package app.history;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.auth.CartActions;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Objects;

public class CartActionsHandler implements CartActions.CartActionsListener {
    public final CartOverviewAdapter adapter;
    public final CartBackend cart;

    public CartActionsHandler(CartOverviewAdapter cartOverviewAdapter, CartBackend cartBackend) {
        this.adapter = cartOverviewAdapter;
        this.cart = cartBackend;
    }

    @Override
    public void onAction(boolean confirmed) {
        // The anonymous callbacks read adapter.host when they fire, not when they are created, so
        // a host assigned to the adapter later still gets the results.
        CartActions.performAction(this.adapter.activity, new CartActions.CartOverviewCallbacks() {
            @Override
            public void onCartSelected(CartBackend cartBackend) {
                ((ShoppingCartsOverviewFragment) CartActionsHandler.this.adapter.host).onCartSelected(cartBackend);
            }

            @Override
            public void onLoadFailed() {
                ((ShoppingCartsOverviewFragment) CartActionsHandler.this.adapter.host).onLoadFailed();
            }

            @Override
            public void onOverviewLoaded() {
                ((ShoppingCartsOverviewFragment) CartActionsHandler.this.adapter.host).onOverviewLoaded();
            }
        }, this.cart, confirmed);
    }

    @Override
    public void onIcePackInfo() {
        CartOverviewAdapter.CartOverviewHost cartOverviewHost = this.adapter.host;
        long cartId = this.cart.id;
        Fragment fragment = (ShoppingCartsOverviewFragment) cartOverviewHost;
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getActivity(), IcePackInfoActivity.class);
        // The cart id goes in as a long extra, and the outcome comes back to the fragment's
        // onActivityResult under request code 1006.
        intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
        fragment.startActivityForResult(intent, 1006);
    }
}

/*
 * Shows a list of carts in a RecyclerView. Each row holds a nested list, with a header section and
 * an ice pack section, plus checkout, continue, savings and free shipping views.
 * onCreateViewHolder builds the nested adapters once per row, and onBindViewHolder then pushes the
 * cart for the current position into them, so binding relies on the section order set at creation.
 * Results of cart actions arrive through the CartOverviewCallbacks methods and go on to the host,
 * which must be a ShoppingCartsOverviewFragment for the casts to succeed.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.CartActions;
import app.auth.CartValidator;
import app.auth.FeatureFlag;
import app.auth.RemoteConfigManager2;
import app.auth.ScreenName;
import app.checkout.IcePackAdapter;
import com.soltator.marketsection.R;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;

import java.util.List;

import adapters.CompositeAdapter;
import cart.CartBindings;
import cart.CartHeaderAdapter;
import cart.CartIcePackAdapter;
import ui.ActionClickListener2;
import ui.FragmentConfig;

public class CartOverviewAdapter extends RecyclerView.Adapter implements CartActions.CartOverviewCallbacks {
    public final FragmentActivity activity;
    /**
     * getItemCount calls size on this without a null check, so it must be non-null whenever the
     * RecyclerView asks for the count.
     */
    public List<CartBackend> carts;
    /**
     * This field is not final, and the per-cart handlers read it at the moment they fire.
     */
    public CartOverviewHost host;
    public final RemoteConfigManager2 settings;

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView itemsView;
        public final TextView checkoutView;
        public final SpannableTextView freeShippingView;
        public final Button continueButton;
        public final SpannableTextView savingsView;

        public CartViewHolder(View view) {
            super(view);
            this.itemsView = (RecyclerView) view.findViewById(R.id.recycler_view);
            this.checkoutView = (TextView) view.findViewById(R.id.checkout);
            this.freeShippingView = (SpannableTextView) view.findViewById(R.id.free_shipping_message);
            this.continueButton = (Button) view.findViewById(R.id.continue_button);
            this.savingsView = (SpannableTextView) view.findViewById(R.id.cart_total_savings);
        }
    }

    /**
     * Marker type with no methods; every use casts it to ShoppingCartsOverviewFragment to reach
     * the callbacks.
     */
    public interface CartOverviewHost {
    }

    public CartOverviewAdapter(FragmentActivity fragmentActivity, List<CartBackend> list, CartOverviewHost cartOverviewHost, RemoteConfigManager2 remoteConfigManager2) {
        this.activity = fragmentActivity;
        this.carts = list;
        this.host = cartOverviewHost;
        this.settings = remoteConfigManager2;
    }

    @Override
    public void onCartSelected(CartBackend cartBackend) {
        ((ShoppingCartsOverviewFragment) this.host).onCartSelected(cartBackend);
    }

    @Override
    public void onLoadFailed() {
        ((ShoppingCartsOverviewFragment) this.host).onLoadFailed();
    }

    @Override
    public void onOverviewLoaded() {
        ((ShoppingCartsOverviewFragment) this.host).onOverviewLoaded();
    }

    @Override
    public int getItemCount() {
        return this.carts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CartViewHolder cartViewHolder = (CartViewHolder) viewHolder;
        List<CartBackend> list = this.carts;
        if (list != null) {
            CartBackend cartBackend = list.get(position);
            if (cartBackend != null) {
                // 0 is View.VISIBLE. It stays that way unless the continue button check below sets
                // 8, which is View.GONE.
                int visibility = 0;
                CompositeAdapter compositeAdapter = (CompositeAdapter) cartViewHolder.itemsView.getAdapter();
                // onCreateViewHolder adds the header section at index 0 and the ice pack section
                // at index 1; reordering those additions breaks these casts.
                CartHeaderAdapter cartHeaderAdapter = (CartHeaderAdapter) compositeAdapter.getItemAdapter(0);
                cartHeaderAdapter.cart = cartBackend;
                // Notifying the header's parent adapter makes the nested list redraw with the new
                // cart.
                cartHeaderAdapter.parentAdapter.notifyDataSetChanged();
                CartIcePackAdapter cartIcePackAdapter = (CartIcePackAdapter) compositeAdapter.getItemAdapter(1);
                if (cartBackend.supportsIcePack()) {
                    // A new IcePackAdapter and handler are built on every bind, tied to this
                    // cart's id, so a recycled row never keeps the previous cart's handler.
                    cartIcePackAdapter.icePack = new IcePackAdapter(this.activity, cartBackend.id, new CartActionsHandler(this, cartBackend));
                    cartIcePackAdapter.visible = true;
                } else {
                    cartIcePackAdapter.visible = false;
                }
                cartViewHolder.checkoutView.setVisibility(cartBackend.valid ? View.VISIBLE : View.GONE);
                // The continue button needs a merchant that exists and is not hidden, a cart that
                // passes CartValidator, and CartActions.showsContinueButton to agree; if any one
                // fails, the button is hidden.
                if (cartBackend.merchant != null && !cartBackend.merchant.hidden && CartValidator.isValid(cartBackend)) {
                    Button button = cartViewHolder.continueButton;
                    if (!CartActions.showsContinueButton(cartBackend)) {
                        visibility = 8;
                    }
                    button.setVisibility(visibility);
                } else {
                    cartViewHolder.continueButton.setVisibility(View.GONE);
                }
                CartBindings.bindTotals(cartBackend, this.activity, cartViewHolder.savingsView);
                // Free shipping is bound only when the remote setting reads exactly 1.
                if (this.settings.getLong(FeatureFlag.show_carts_free_shipping) == 1) {
                    CartBindings.bindFreeShipping(cartBackend, cartViewHolder.freeShippingView);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row inflates its own layout and gets its own composite adapter, so nested sections
        // are never shared between rows.
        CartViewHolder cartViewHolder = new CartViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shopping_carts_overview_item, viewGroup, false));
        CompositeAdapter compositeAdapter = new CompositeAdapter();
        FragmentActivity fragmentActivity = this.activity;
        ScreenName screenName = ScreenName.CART_OVERVIEW;
        // This config goes only to the header section, with CART_OVERVIEW as its screen name.
        FragmentConfig fragmentConfig = new FragmentConfig(fragmentActivity, fragmentActivity.getSupportFragmentManager(), this, null, screenName, null, null);
        CartHeaderAdapter cartHeaderAdapter = new CartHeaderAdapter(compositeAdapter, fragmentActivity, null, null, screenName, fragmentConfig);
        cartHeaderAdapter.showHeader = true;
        cartHeaderAdapter.visible = true;
        compositeAdapter.adapters.add(cartHeaderAdapter);
        CartIcePackAdapter cartIcePackAdapter = new CartIcePackAdapter(compositeAdapter);
        // The ice pack section starts hidden, and onBindViewHolder shows it for carts that support
        // ice packs.
        cartIcePackAdapter.visible = false;
        compositeAdapter.adapters.add(cartIcePackAdapter);
        cartViewHolder.itemsView.setAdapter(compositeAdapter);
        // Both listeners receive the holder rather than a cart, so no cart is fixed when they are
        // created.
        cartViewHolder.checkoutView.setOnClickListener(new ActionClickListener2(this, cartViewHolder, 17));
        cartViewHolder.continueButton.setOnClickListener(new com.stripe.android.view.s_2(this, cartViewHolder, 14));
        return cartViewHolder;
    }
}

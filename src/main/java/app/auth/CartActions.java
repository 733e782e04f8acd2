package app.auth;

import android.view.View;
import android.widget.ImageView;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextUtils;

import app.network.ApiClient;
import soltator.web.app.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/** What a cart's rows do: its ice pack choice, and whether it can go on to checkout. */
public class CartActions {
    /** Hears how a cart's loading goes. */
    public interface CartOverviewCallbacks {
        void onCartSelected(CartBackend cart);

        void onLoadFailed();

        void onOverviewLoaded();

        default void showLoading() {
        }

        default void hideLoading() {
        }

        default void onCartUpdated(CartBackend cart) {
        }
    }

    /** A cart row's actions: its ice pack switch and its info. */
    public interface CartActionsListener {
        void onAction(boolean confirmed);

        void onIcePackInfo();
    }

    /**
     * Asks for the cart with or without ice packs, as confirmed, unless it already is so; the stored
     * cart follows the answer.
     */
    public static void performAction(FragmentActivity activity, CartOverviewCallbacks callbacks, CartBackend cart, boolean confirmed) {
        if (Boolean.valueOf(confirmed).equals(cart.ice_pack)) return;
        callbacks.showLoading();
        PutCartBody body = new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null, cart.shipping_country,
                cart.shipping_state, confirmed, cart.shipping_zip, cart.carrier_service_system_id, cart.pickup_location_id);
        ApiClient.getInstance().getService().updateCart(cart.id, body).enqueue(new Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                callbacks.hideLoading();
                if (activity.isFinishing()) return;
                if (response.isSuccessful() && response.body() != null) {
                    CartValidator.saveCart(response.body());
                    callbacks.onCartUpdated(response.body());
                    callbacks.onOverviewLoaded();
                } else {
                    callbacks.onLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable error) {
                callbacks.hideLoading();
                if (!activity.isFinishing()) callbacks.onLoadFailed();
            }
        });
    }

    /** A cart goes on to checkout once it is valid and has bottles. */
    public static boolean showsContinueButton(CartBackend cart) {
        return CartValidator.isValid(cart) && cart.total_bottle_count > 0;
    }

    public static boolean hasError(CartBackend cart) {
        return !cart.valid;
    }

    /**
     * Puts the cart again with the shipping state or postcode the user gave (null keeps the stored
     * one), through the first commit's CartUpdateRunnable (off the main thread: the fields that the
     * country's address asks for are sent); the stored cart follows the answer and the asking screen
     * closes, or the refusal is shown.
     */
    public static void putShippingDestination(android.app.Activity screen, long cartId, String country, String state, String zip) {
        CartBackend cart = CartValidator.getCart(cartId);
        if (cart.shipping_country == null) {
            cart.shipping_country = country;
        }
        new Thread(new CartUpdateRunnable(null, cart, screen, new CartValidator.UpdateCartCallback() {
            @Override
            public void onSuccess(CartBackend updated) {
                screen.finish();
            }

            @Override
            public void onError(String message, String detail) {
                onFailure(message, detail);
            }

            @Override
            public void onFailure(String code, String message) {
                android.widget.Toast.makeText(screen, R.string.something_went_wrong_please_try_again_later, android.widget.Toast.LENGTH_LONG).show();
            }
        }, null, zip, state, true)).start();
    }

    /** What hears a cart action: a marker that names no call of its own. */
    public interface Listener {
    }

    /** A purchased or carted bottle's row (R.layout.cart_item_binder); reference is its order's. */
    public static class PurchaseDetail extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View imageOverlay;
        public final View imageBadge;
        public final TextView wineryName;
        public final TextView wineName;
        public final TextView quantity;
        public final TextView quantityLabel;
        public final TextView volume;
        public final View priceInfo;
        public final TextView discount;
        public final View removeButton;
        public final View editButton;
        public final View actions;
        public final TextView statusLabel;
        public final View buyAgainButton;
        public final TextView price;
        public final View itemContainer;
        public String reference;

        public PurchaseDetail(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            imageOverlay = view.findViewById(R.id.image_overlay);
            imageBadge = view.findViewById(R.id.image_badge);
            wineryName = view.findViewById(R.id.winery_name);
            wineName = view.findViewById(R.id.wine_name);
            quantity = view.findViewById(R.id.quantity);
            quantityLabel = view.findViewById(R.id.quantity_label);
            volume = view.findViewById(R.id.volume);
            priceInfo = view.findViewById(R.id.price_info);
            discount = view.findViewById(R.id.discount);
            removeButton = view.findViewById(R.id.remove_button);
            editButton = view.findViewById(R.id.edit_button);
            actions = view.findViewById(R.id.actions);
            statusLabel = view.findViewById(R.id.status_label);
            buyAgainButton = view.findViewById(R.id.buy_again_button);
            price = view.findViewById(R.id.price);
            itemContainer = view.findViewById(R.id.item_container);
        }
    }

    /**
     * A cart's summary in a view: the merchant's name over the bottles, the ice packs when asked for,
     * and the total. The rows that the flags turn off are hidden; the cart holds no shipping or tax
     * amounts, so those rows are the screen's own.
     */
    public static class MerchantListAdapter {
        public final Context context;
        public final MerchantViewHolder merchantHolder;
        public final TextView totalView;
        public final TextView icePackView;
        public boolean showMerchantHeader = true;
        public boolean showShippingRow = true;
        public boolean showIcePackRow = true;
        public boolean showTaxRow = true;
        public boolean showEditLink = true;

        public MerchantListAdapter(Context context, View itemView) {
            this.context = context;
            this.merchantHolder = new MerchantViewHolder(itemView.findViewById(R.id.merchant_name));
            this.totalView = itemView.findViewById(R.id.order_summary_total);
            this.icePackView = itemView.findViewById(R.id.ice_pack_row);
        }

        public void bind(CartBackend cart, boolean editable) {
            merchantHolder.merchantId = cart.merchant != null ? cart.merchant.id : null;
            merchantHolder.countryCode = cart.shipping_country;
            merchantHolder.shoppingCartId = cart.id;
            merchantHolder.nameView.setText(cart.merchant != null ? cart.merchant.name : null);
            merchantHolder.nameView.setVisibility(showMerchantHeader ? View.VISIBLE : View.GONE);
            boolean icePack = showIcePackRow && Boolean.TRUE.equals(cart.ice_pack) && cart.ice_pack_option_amount != null;
            icePackView.setVisibility(icePack ? View.VISIBLE : View.GONE);
            if (icePack) {
                icePackView.setText(TextUtils.avgPriceFormatter(cart.ice_pack_option_amount.doubleValue(), cart.currency, CoreApplication.locale));
            }
            totalView.setText(cart.total_amount != null ? TextUtils.avgPriceFormatter(cart.total_amount.doubleValue(), cart.currency, CoreApplication.locale) : null);
        }

        /** The merchant row: its name, and the merchant it stands for. */
        public static class MerchantViewHolder {
            public final TextView nameView;
            public Long merchantId;
            /** The cart's shipping country and its id, which the postcode sheet is asked for. */
            public String countryCode;
            public Long shoppingCartId;

            public MerchantViewHolder(TextView nameView) {
                this.nameView = nameView;
            }

            public Long getMerchantId() {
                return merchantId;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public Long getShoppingCartId() {
                return shoppingCartId;
            }
        }
    }
}

/*
 * Shows either one shopping cart or the list of all carts. onCreate takes a cart id from the
 * ARG_SHOPPING_CART_ID extra or from a deep link. A positive id shows that cart from
 * CartValidator's store, or fetches it when the stored copy has no items; otherwise loadCarts
 * fetches every cart and passes them to a background executor. showCart keeps the cart and
 * tracking flag in fields and loads the address format for its shipping country. It then either
 * asks for a missing state or postcode, or hands over to displayCart, which picks between an
 * offers fetch and loadCartItems. The progress bar is shared by all these async steps. EventBus is
 * registered between onStart and onStop, so CartChangedEvent redraws the stored cart only while
 * the screen is started.
 */
package com.soltator.marketsection.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.actions.RemoveWineAction;
import analytics.Analytics;
import app.auth.CartActions;
import app.auth.CartValidator;
import app.auth.OffersFetcher;
import app.auth.ScreenName;
import app.auth.TopPaddingHelper;
import l3.l_2;
import app.listeners.ClickHandler;
import app.models.CartChangedEvent;
import app.network.ApiClient;
import app.retry.RetryListener;
import location.LocationProvider;
import app.tasks.ErrorRunnable;
import app.ui2.ShoppingCartRunnable;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCartActivity extends BaseActivity implements RetryListener {
    public static final int PLACEHOLDER_INT = 0;
    public View progressBar;
    public ActionBar actionBar;
    /**
     * Holds 0 when neither the extra nor a deep link supplied an id; any value of 0 or less makes
     * onCreate load the whole list instead of one cart.
     */
    public long cartId;
    /**
     * Set by showCart before any async work. The event handler redraws from it, and loadCartItems
     * reads its shipping country, so it must be set before either of them runs.
     */
    public CartBackend cart;
    /**
     * Remembers showCart's tracking flag so a later CartChangedEvent redraw tracks the same way as
     * the first display.
     */
    public boolean trackScreen;
    /**
     * Hidden in onCreate, shown while a state or postcode is being asked for, and hidden again by
     * displayCart.
     */
    public View countryTypeContainer;
    public TextView subHeading;

    @Override
    public void onRetry() {
        // Retry always reloads the whole cart list, even when this screen was opened for a single
        // cart.
        loadCarts();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cart is looked up after the base back handling, and a stored cart whose item list is
        // null is deleted from CartValidator's store.
        CartBackend cart = CartValidator.getCart(this.cartId);
        if (cart.items == null) {
            CartValidator.deleteCart(cart.id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        this.progressBar = findViewById(R.id.progress_bar);
        View findViewById = findViewById(R.id.country_type_container);
        this.countryTypeContainer = findViewById;
        findViewById.setVisibility(View.GONE);
        this.subHeading = (TextView) findViewById(R.id.sub_heading);
        findViewById(R.id.retry).setOnClickListener(new ClickHandler(this, 25));
        this.actionBar = getSupportActionBar();
        if (this.actionBar != null) {
            this.actionBar.setHomeButtonEnabled(true);
            this.actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ViewUtils.setActionBarTypeface(this);
        Intent intent = getIntent();
        // Only launches that carry a data URI go through the sign-in check and path parsing; plain
        // launches rely on the extra alone.
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            // With no signed-in user, the same URI is forwarded to the sign-in activity and this
            // screen is finished. Finishing does not return from onCreate, so the code below still
            // runs.
            if (LocationProvider.getUser() == null) {
                Intent intent2 = new Intent();
                intent2.setClassName(this, "com.soltator.activities.SignInActivity");
                intent2.setData(data);
                intent2.addFlags(268533760);
                startActivity(intent2);
                supportFinishAfterTransition();
            } else {
                // Deep links carry the cart id in the path.
                Matcher matcher = Pattern.compile("\\/carts\\/(\\d+)").matcher(data.getPath());
                // matches() requires the whole path to be "/carts/<digits>"; e.g. "/carts/42"
                // gives id 42, while "/carts/42/items" gives nothing, as does a digit run too long
                // for a long.
                if (matcher.matches() && matcher.groupCount() == 1) {
                    try {
                        // The parsed id is written back into the launching intent, so the
                        // getLongExtra call below reads it exactly as it would a normal extra.
                        intent.putExtra("ARG_SHOPPING_CART_ID", Long.parseLong(matcher.group(1)));
                    } catch (NumberFormatException e) {
                        // An id that overflows a long is only logged; cartId then falls back to 0
                        // and the full list is loaded.
                        Log.e("ShoppingCartActivity", "onCreate: " + e);
                    }
                }
            }
        }
        this.cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L);
        if (this.cartId > 0) {
            CartBackend cart = CartValidator.getCart(this.cartId);
            // A cached cart with a missing or empty item list is refetched from the server;
            // otherwise the cached copy is shown.
            if (cart.items == null || cart.items.isEmpty()) {
                // The spinner stays on until one of the two callbacks below turns it off.
                setLoading(true);
                ApiClient.getInstance().getService().getCart(this.cartId).enqueue(new Callback<CartBackend>() {
                    @Override
                    public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                        // A response that arrives after the screen has started finishing is
                        // ignored, so no views or activities are touched on a closing screen.
                        if (!ShoppingCartActivity.this.isFinishing()) {
                            ShoppingCartActivity.this.setLoading(false);
                            if (response.isSuccessful()) {
                                CartBackend cart2 = response.body();
                                // The fetched cart is stored before it is shown, so later
                                // CartValidator.getCart calls, such as the one in onBackPressed,
                                // find its items.
                                CartValidator.saveCart(cart2);
                                ShoppingCartActivity.this.showCart(cart2, true);
                                return;
                            }
                            // An unsuccessful HTTP reply opens the main activity and closes this
                            // one, rather than showing an error here.
                            Intent intent3 = new Intent();
                            intent3.setClassName(ShoppingCartActivity.this, "com.soltator.activities.MainActivity");
                            ShoppingCartActivity.this.startActivity(intent3);
                            ShoppingCartActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CartBackend> call, Throwable t) {
                        int placeholder2 = ShoppingCartActivity.PLACEHOLDER_INT;
                        Log.e("ShoppingCartActivity", "onFailure: " + t);
                        if (!ShoppingCartActivity.this.isFinishing()) {
                            ShoppingCartActivity.this.setLoading(false);
                            // A network failure, unlike an error reply, keeps the screen open and
                            // shows the no-connection message.
                            CoreApplication.showNoConnectionMessage(ShoppingCartActivity.this);
                        }
                    }
                });
            } else if (DeviceHelper.isOnline()) {
                // A cached cart is tracked as a screen view only when exactly one cart is stored.
                // For example, a count of 1 passes true, while a count of 3 passes false.
                showCart(cart, CartValidator.getCartCount() == 1);
            } else {
                CoreApplication.showNoConnectionMessage(this);
            }
        } else {
            List<CartBackend> list = CartValidator.carts;
            // When exactly one cart is stored, a show event is logged with its merchant id before
            // the list is refreshed. A null entry sends a null merchant id.
            if (list.size() == 1) {
                CartBackend cartBackend = list.get(0);
                Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.CART_SCREEN_SHOW;
                Serializable[] objArr = {"Source", "Navbar Cart icon", "Merchant id",
                        cartBackend != null ? Long.valueOf(cartBackend.merchant_id) : null};
                Analytics.getInstance().track(analyticsEvent, objArr);
            }
            loadCarts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartChangedEvent event) {
        CartBackend cartBackend = this.cart;
        if (cartBackend != null) {
            displayCart(cartBackend, this.trackScreen);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every other menu item goes to the base class. The checked id runs the same path as the
        // back key, including the empty-cart cleanup.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, so returning from the address or postcode screens logs the
        // overview event again with the current cart count.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.CARTS_OVERVIEW_SCREEN_SHOW, "Number of carts", Integer.valueOf(CartValidator.getCartCount()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // This guard ensures a second onStart never registers the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // This call pairs with the registration in onStart, so cart events posted while the screen
        // is stopped are not received.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The fields are assigned before the null check, so passing null clears the stored cart and
     * the event handler then does nothing.
     */
    public final void showCart(CartBackend cart, boolean trackScreen) {
        this.cart = cart;
        this.trackScreen = trackScreen;
        if (cart != null) {
            setLoading(true);
            CartValidator.loadAddressFormat(this, cart.shipping_country, new CartValidator.AddressCallback() {
                @Override
                public void onAddressLoaded(AddressFormat addressFormat) {
                    ShoppingCartActivity.this.setLoading(false);
                    ShipTo shipTo = null;
                    if (addressFormat != null) {
                        shipTo = addressFormat.ship_to;
                    }
                    if (shipTo != null) {
                        // The state is checked first. If both the state and the postcode are
                        // missing, only the state is asked for on this pass.
                        if (TopPaddingHelper.needsState(shipTo) && TextUtils.isEmpty(cart.shipping_state)) {
                            if (ShoppingCartActivity.this.countryTypeContainer != null) {
                                ShoppingCartActivity.this.countryTypeContainer.setVisibility(View.VISIBLE);
                            }
                            ShoppingCartActivity.this.subHeading.setText(R.string.your_state_is_used_to_find_the_best_available_delivery_options_and_discounts);
                            TopPaddingHelper.openAddressInput(ShoppingCartActivity.this, ScreenName.SINGLE_CART, "Show all carts", cart.shipping_country, false, null, cart.id);
                        } else if (TopPaddingHelper.needsPostcode(shipTo) && TextUtils.isEmpty(cart.shipping_zip)) {
                            if (ShoppingCartActivity.this.countryTypeContainer != null) {
                                ShoppingCartActivity.this.countryTypeContainer.setVisibility(View.VISIBLE);
                            }
                            ShoppingCartActivity.this.subHeading.setText(R.string.your_postcode_is_used_to_find_the_best_available_delivery_options_and_discounts);
                            Activity activity = ShoppingCartActivity.this;
                            // The postcode sheet receives the country and cart id only when they
                            // are non-null, plus a fixed source label and a not-from-pill flag.
                            Intent intent = new Intent(activity, InputZipCodeBottomSheetActivity.class);
                            if (cart.shipping_country != null) {
                                intent.putExtra("countryCode", cart.shipping_country);
                            }
                            intent.putExtra("source_string", "Show all carts");
                            intent.putExtra("ARG_FROM_PILL", false);
                            if (cart.id != null) {
                                intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                            }
                            activity.startActivity(intent);
                        } else {
                            // Nothing required is missing, so the cart is drawn. When the format
                            // has no ship_to at all, only the spinner is hidden.
                            ShoppingCartActivity.this.displayCart(cart, trackScreen);
                        }
                    }
                }

                @Override
                public void onAddressError(String code, String message) {
                    // An address-format error only hides the spinner; no message is shown and the
                    // cart is not drawn.
                    ShoppingCartActivity.this.setLoading(false);
                }
            });
        }
    }

    public void loadCarts() {
        // Without DeviceHelper.isOnline() no request is made and the no-connection message is shown.
        if (DeviceHelper.isOnline()) {
            setLoading(true);
            ApiClient.getInstance().getService().getCarts().enqueue(new Callback<ArrayList<CartBackend>>() {
                @Override
                public void onResponse(Call<ArrayList<CartBackend>> call, Response<ArrayList<CartBackend>> response) {
                    // A reply that arrives while the screen is finishing is dropped before
                    // anything is saved.
                    if (ShoppingCartActivity.this.isFinishing()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        ArrayList<CartBackend> carts = response.body();
                        // The list is stored before the null check, so saveCarts also receives a
                        // null body.
                        CartValidator.saveCarts(carts);
                        if (carts == null) {
                            ShoppingCartActivity.this.supportFinishAfterTransition();
                            return;
                        }
                        ShoppingCartActivity activity = ShoppingCartActivity.this;
                        // CartsCallback, bound to this activity, is wrapped together with the
                        // received list as the completion step handed to ErrorRunnable.
                        l_2 onDone = new l_2(new CartsCallback(ShoppingCartActivity.this), carts, 14);
                        // The carts are handled on a background thread.
                        Executors.newSingleThreadExecutor().execute(new ErrorRunnable(activity, carts, onDone, 3));
                        return;
                    }
                    // Both an unsuccessful reply here and a failure below close the screen,
                    // whereas the single-cart path shows a message instead.
                    ShoppingCartActivity.this.supportFinishAfterTransition();
                }

                @Override
                public void onFailure(Call<ArrayList<CartBackend>> call, Throwable t) {
                    ShoppingCartActivity.this.supportFinishAfterTransition();
                }
            });
            return;
        }
        // Hiding the spinner here also clears one left on by an earlier call.
        setLoading(false);
        CoreApplication.showNoConnectionMessage(this);
    }

    public final void displayCart(CartBackend cart, boolean trackScreen) {
        View view = this.countryTypeContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (cart != null) {
            // Only a cart with no errors that CartValidator accepts goes to the offers fetch
            // through RemoveWineAction. Any other cart reloads its items with tracking off,
            // because tracking is done below.
            if (!CartActions.hasError(cart) && CartValidator.isValid(cart)) {
                OffersFetcher.fetchOfferMerchants(new RemoveWineAction(this, cart));
            } else {
                loadCartItems(cart, false);
            }
            if (trackScreen) {
                Analytics.getInstance().track(Analytics.AnalyticsEvent.CART_SCREEN_SHOW, "Source", "Carts Overview", "Merchant id", Long.valueOf(cart.merchant_id));
            }
        }
    }

    public void setLoading(boolean isLoading) {
        View view = this.progressBar;
        // Passes 0 while loading and 8 otherwise. progressBar must already be assigned by
        // onCreate, since it is dereferenced without a check.
        int visibility = 8;
        if (isLoading) {
            visibility = 0;
        }
        view.setVisibility(visibility);
    }

    public final void loadCartItems(final CartBackend cart, final boolean trackScreen) {
        setLoading(true);
        if (DeviceHelper.isOnline()) {
            // The country comes from the cart field set by showCart, not from the parameter, so
            // that field must be non-null when this is called.
            CartValidator.loadAddressFormat(this, this.cart.shipping_country, new CartValidator.AddressCallback() {
                @Override
                public void onAddressLoaded(AddressFormat addressFormat) {
                    if (ShoppingCartActivity.this.isFinishing()) {
                        return;
                    }
                    ShoppingCartActivity.this.setLoading(false);
                    ShipTo shipTo = null;
                    if (addressFormat != null) {
                        shipTo = addressFormat.ship_to;
                    }
                    if (shipTo != null) {
                        // The spinner is turned back on while the single-cart list is processed on
                        // a new single-thread executor. ShoppingCartRunnable carries the cart, the
                        // flag and the ShipTo for the completion step.
                        ShoppingCartActivity.this.setLoading(true);
                        ShoppingCartActivity activity = ShoppingCartActivity.this;
                        ShoppingCartRunnable onDone = new ShoppingCartRunnable(activity, cart, trackScreen, shipTo);
                        ArrayList<CartBackend> list = new ArrayList<>(1);
                        list.add(cart);
                        Executors.newSingleThreadExecutor().execute(new ErrorRunnable(activity, list, onDone, 3));
                        return;
                    }
                    ShoppingCartActivity shoppingCartActivity = ShoppingCartActivity.this;
                    // A format without ship_to shows a generic error toast, and the spinner stays
                    // off.
                    CoreApplication.showToast(shoppingCartActivity.getString(R.string.something_went_wrong_please_try_again_later));
                }

                @Override
                public void onAddressError(String code, String message) {
                    ShoppingCartActivity.this.setLoading(false);
                }
            });
            return;
        }
        // When offline, the spinner switched on at the start is turned off again and the
        // no-connection message is shown.
        setLoading(false);
        CoreApplication.showNoConnectionMessage(this);
    }

    /** The carts' load, answered on the main thread (l3.l_2 task 14): one cart opens, several show the overview, none the empty screen. */
    public static class CartsCallback {
        /**
         * The activity this callback reports back to; it is held for the callback's whole
         * lifetime.
         */
        public final ShoppingCartActivity this$0;

        public CartsCallback(ShoppingCartActivity activity) {
            this.this$0 = activity;
        }
    }
}

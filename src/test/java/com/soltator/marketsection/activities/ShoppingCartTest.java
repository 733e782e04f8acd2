/*
 * Exercises the shopping cart activity and its two fragments, the carts overview and the single
 * cart, against an in-process backend. setUp signs in a new user, mirrors that user in the local
 * database, sets the preferred country and picks a nanoTime-based merchant id. cart() then
 * registers a merchant and a price with the backend, adds two bottles through the real API client
 * and marks the resulting cart with a country and an optional postcode. Tests open the activity
 * with no intent, with a carts link or from a wine page's toolbar, wait for a fragment in the
 * container, and check rows, started intents and backend cart state.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.activities.WineDetailActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.marketsection.ShoppingCartFragment;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.UserBackend;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;

import database.DaoProvider;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The shopping cart screen: from the wine page's cart, all carts, one cart through a carts/<id> link, and the postcode asked for first. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
    private BackendServer backend;
    /**
     * This is the base merchant id for the test; a second cart uses merchant + 1, so two carts
     * never share a merchant.
     */
    private long merchant;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        UserBackend user = TestUsers.signInNewSetCurrent();
        User local = new User();
        local.setId(user.getId());
        DaoProvider.getUserDao().insertOrReplace(local);
        // commit writes the country synchronously, before any activity built afterwards reads it.
        CoreApplication.instance.getPreferences().edit().putString("pref_key_country", "gb").commit();
        // nanoTime modulo 10^9 gives a per-run id below one billion, so merchant * 100 stays far
        // inside the long range.
        merchant = System.nanoTime() % 1000000000L;
    }

    /**
     * Registers the merchant and a price for it, then adds two bottles through the real
     * addItemToCart call using the same derived ids. It finds the new cart by merchant_id, marks
     * it valid only when a postcode is given, and returns the cart's backend id.
     */
    private long cart(long merchant, String country, String zip) throws Exception {
        JsonObject seller = new JsonObject();
        seller.addProperty("id", merchant);
        seller.addProperty("name", "Shop " + merchant);
        backend.prices.merchants.put(merchant, seller);
        backend.prices.addPrice(merchant * 10, merchant, merchant * 100, 1500);
        ApiClient.getInstance().getService().addItemToCart(new PostCartBody(merchant * 10, null, merchant * 100, 2), country, null, null, null).execute();
        // findFirst().get() throws if the add created no cart for this merchant, which fails the
        // test before any screen opens.
        JsonObject cart = backend.carts.carts.values().stream().filter(c -> c.get("merchant_id").getAsLong() == merchant).findFirst().get();
        cart.addProperty("shipping_country", country);
        if (zip != null) cart.addProperty("shipping_zip", zip);
        cart.addProperty("valid", zip != null);
        return cart.get("id").getAsLong();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns whichever fragment currently fills the container, or null before the activity has
     * added one.
     */
    private static Fragment shown(ShoppingCartActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The view of the cart's row in the overview, laid out; null while the overview (re)loads its carts. */
    private static View inRowOf(ShoppingCartActivity activity, long id, int view) {
        // Requires both carts to be loaded, so that the row index below can only be 0 or 1.
        if (!(shown(activity) instanceof ShoppingCartsOverviewFragment) || ((ShoppingCartsOverviewFragment) shown(activity)).adapter.carts.size() < 2) {
            return null;
        }
        ShoppingCartsOverviewFragment overview = (ShoppingCartsOverviewFragment) shown(activity);
        RecyclerView list = (RecyclerView) overview.getView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Picks row 0 when the adapter's first cart has this id and row 1 otherwise, which is
        // correct only while exactly two carts exist.
        View row = list.getChildAt(overview.adapter.carts.get(0).id == id ? 0 : 1);
        return row == null ? null : row.findViewById(view);
    }

    @Test
    public void allCartsAreListedAndALinkOpensOne() throws Exception {
        cart(merchant, "gb", "N1 9GU");
        long second = cart(merchant + 1, "gb", "N1 9GU");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> shown(activity) != null);
        assertTrue(shown(activity) instanceof ShoppingCartsOverviewFragment);
        assertEquals(2, ((ShoppingCartsOverviewFragment) shown(activity)).adapter.getItemCount());
        // A cart's continue button opens its order summary.
        RecyclerView list = (RecyclerView) shown(activity).getView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Each cart shows its totals in the market's currency (the stand-in's carts carry their merchant and currency).
        assertEquals("2 bottles, €30.00", ((TextView) list.getChildAt(1).findViewById(R.id.cart_total_savings)).getText().toString());
        list.getChildAt(1).findViewById(R.id.continue_button).performClick();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The expected id is taken from the adapter's row 1, because the adapter, not creation
        // order, decides which cart sits there.
        assertEquals(((ShoppingCartsOverviewFragment) shown(activity)).adapter.carts.get(1).id.longValue(), summary.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        // Its share line shares the cart's link.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.checkout).getVisibility());
        list.getChildAt(1).findViewById(R.id.checkout).performClick();
        // The started intent is a chooser that wraps the share intent in EXTRA_INTENT, and its
        // text must contain the same cart id.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/carts/" + summary.getLongExtra("ARG_SHOPPING_CART_ID", 0)));

        // A cart's link, as the app shares it, reaches the cart screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wineapp.example/carts/" + second));
        // Checks that the manifest resolves the link to ShoppingCartActivity before launching the
        // activity with it.
        assertEquals(ShoppingCartActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ShoppingCartActivity one = Robolectric.buildActivity(ShoppingCartActivity.class, link).setup().get();
        await(() -> shown(one) != null);
        assertTrue(shown(one) instanceof ShoppingCartFragment);
        // cartId comes from the link's last path segment, which here is the second cart's id.
        assertEquals(second, one.cartId);
        assertEquals("2 bottles from Shop " + (merchant + 1), ((TextView) shown(one).requireView().findViewById(R.id.cart_summary)).getText().toString());
        // Its page browses the merchant's wines.
        for (int button : new int[] {R.id.browse_merchant, R.id.continue_shopping}) {
            shown(one).requireView().findViewById(button).performClick();
            Intent browse = shadowOf(one).getNextStartedActivity();
            assertEquals("com.soltator.activities.ExploreResultsActivity", browse.getComponent().getClassName());
            assertEquals(merchant + 1, browse.getLongExtra("merchant_id", 0));
        }
    }

    @Test
    public void theWinePagesCartLeadsToTheCartsOrderSummaryAndItsDeliveryStep() throws Exception {
        long id = cart(merchant, "gb", "N1 9GU");
        // Stores vintage merchant*100 locally so that the wine page opens for the same vintage the
        // cart holds.
        DaoProvider.getVintageDao().insertOrReplace(new Vintage(merchant * 100, null, "2019", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", merchant * 100)).setup().get();
        // The toolbar's cart opens the carts: the user's one cart, whose continue opens its order summary.
        page.binding.toolbar.getMenu().findItem(R.id.shopping_cart_item).getActionView().performClick();
        // The intent started by the wine page is replayed into a new cart activity, which then
        // waits for the single cart fragment.
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        await(() -> shown(activity) instanceof ShoppingCartFragment);
        shown(activity).requireView().findViewById(R.id.continue_button).performClick();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(id, summary.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        // The order summary is built from the same intent, and its delivery button is expected to
        // pass the cart id on.
        OrderSummaryActivity order = Robolectric.buildActivity(OrderSummaryActivity.class, summary).setup().get();
        order.findViewById(R.id.delivery_button).performClick();
        Intent delivery = shadowOf(order).getNextStartedActivity();
        assertEquals(DeliveryIntermediateActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals(id, delivery.getLongExtra("ARG_SHOPPING_CART_ID", 0));
    }

    @Test
    public void aMissingPostcodeIsAskedForBeforeTheCartShows() throws Exception {
        // With no postcode the cart carries no shipping_zip and is marked invalid.
        long id = cart(merchant, "gb", null);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // The one-slot array lets the lambda keep the intent it polled, since locals captured by a
        // lambda must be effectively final.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(InputZipCodeBottomSheetActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(id, started[0].getLongExtra("ARG_SHOPPING_CART_ID", 0));
        // While the postcode sheet is being requested, the country picker and the postcode
        // explanation are expected to show on the activity.
        assertEquals(View.VISIBLE, activity.countryTypeContainer.getVisibility());
        assertEquals(activity.getString(R.string.your_postcode_is_used_to_find_the_best_available_delivery_options_and_discounts), activity.subHeading.getText().toString());
    }

    @Test
    public void anIcePackIsAskedForFromTheOverview() throws Exception {
        cart(merchant, "gb", "N1 9GU");
        long id = cart(merchant + 1, "gb", "N1 9GU");
        // These fields are edited on the backend's own cart object after it is created, so the
        // overview loads a cart that offers a paid ice pack not yet chosen.
        JsonObject cart = backend.carts.carts.get(id), options = new JsonObject(), icePacks = new JsonObject(), tier = new JsonObject();
        cart.addProperty("ice_pack_support", "PAID");
        cart.addProperty("ice_pack", false);
        cart.addProperty("ice_pack_option_amount", 4.5);
        tier.addProperty("bottles_ceiling", 12);
        icePacks.add("prices", new com.google.gson.JsonArray());
        icePacks.getAsJsonArray("prices").add(tier);
        options.add("ice_packs", icePacks);
        cart.getAsJsonObject("merchant").add("shipping_options", options);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> shown(activity) != null);
        // inRowOf returns null until both carts are loaded and laid out, so this waits for the
        // switch's row.
        await(() -> inRowOf(activity, id, R.id.ice_pack_switch) != null);
        ((View) inRowOf(activity, id, R.id.ice_pack_switch).getParent()).performClick();
        // First the backend's cart turns ice_pack true, then the cart that CartValidator returns
        // for the id must show the same value.
        await(() -> cart.get("ice_pack").getAsBoolean());
        assertTrue(cart.get("ice_pack").getAsBoolean());
        await(() -> Boolean.TRUE.equals(app.auth.CartValidator.getCart(id).ice_pack));
        assertEquals(Boolean.TRUE, app.auth.CartValidator.getCart(id).ice_pack);
        // Its info icon explains the ice packs of that cart (the overview may have redrawn its rows since).
        await(() -> inRowOf(activity, id, R.id.ice_pack_info) != null);
        inRowOf(activity, id, R.id.ice_pack_info).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.soltator.checkout.activities.IcePackInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(id, info.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        // Its continue accepts the ice pack for that cart.
        com.soltator.checkout.activities.IcePackInfoActivity explained = Robolectric.buildActivity(com.soltator.checkout.activities.IcePackInfoActivity.class, info).setup().get();
        explained.findViewById(R.id.continue_button).performClick();
        assertTrue(explained.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(explained).getResultCode());
        assertEquals(id, shadowOf(explained).getResultIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
        assertTrue(shadowOf(explained).getResultIntent().getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false));
    }

    /** A carts link whose id is too long to be a cart's opens the carts, as a link without an id does. */
    @Test
    public void aCartsLinkWithAnIdTooLongOpensTheCarts() throws Exception {
        cart(merchant, "gb", "N1 9GU");
        // Twenty nines exceed Long.MAX_VALUE, which has 19 digits, so the id cannot be read as a
        // long and cartId stays 0.
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wineapp.example/carts/99999999999999999999"))).setup().get();
        assertEquals(0, activity.cartId);
        await(() -> shown(activity) != null);
        // With a single cart in the backend, the carts view shows the single cart fragment.
        assertTrue(shown(activity) instanceof ShoppingCartFragment);
    }
}

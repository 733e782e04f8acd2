/*
 * Drives the order details screen under Robolectric against an in-process backend whose order
 * store the tests fill directly. setUp starts the backend, signs in a new user and builds one
 * order with a merchant, shipping and billing addresses and one wine item, stored under a unique
 * id. A test may change that shared order JSON before open() launches the activity with its id.
 * open() and await() idle the main looper while they poll, so callbacks posted to the main thread
 * get to run, and rowText and rowView lay out the details list and search its visible rows for a
 * view id. Tests then check rendered text, started intents, toasts and the status stored on the
 * backend's order.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import soltator.web.app.R;

/** An order's details: its merchant, wines (buy again), pickup location and addresses, and cancelling it (OrderHistoryParent, PurchaseItemsAdapter, PickupLocationAdapter, OrderAddressAdapter, OrderCancelCallback). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    /**
     * A new backend is started for each test in setUp, and the tests seed orders through its
     * carts.orders map.
     */
    private BackendServer backend;
    /**
     * This is the same JsonObject that is stored in the backend, so edits made before open() reach
     * the screen, and the cancel tests can read back the status the backend keeps on it.
     */
    private JsonObject order;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        UserBackend user = TestUsers.signInNewSetCurrent();
        order = new JsonObject();
        // The nanoTime suffix makes the id unlikely to collide with any order already in the
        // store.
        order.addProperty("id", "W" + System.nanoTime());
        order.addProperty("user_id", user.getId());
        JsonObject merchant = new JsonObject();
        merchant.addProperty("name", "Cave du Port");
        order.add("merchant", merchant);
        // Shipping and billing differ only in the street, so the two address rows can be told
        // apart; the last test makes them equal.
        order.add("shipping", address("Ann Lee", "1 Main St"));
        order.add("billing", address("Ann Lee", "9 Bank Rd"));
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        JsonObject item = new JsonObject(), vintage = new JsonObject(), wine = new JsonObject();
        wine.addProperty("id", 7);
        wine.addProperty("name", "Reserva");
        vintage.addProperty("id", 70);
        vintage.add("wine", wine);
        item.add("vintage", vintage);
        // The quantity view shows this bottle count (3), while the wine count line counts items,
        // which gives "1 wine".
        item.addProperty("bottleCount", 3);
        items.add(item);
        order.add("items", items);
        // The key is the same id that open() passes as the purchase_id extra.
        backend.carts.orders.put(order.get("id").getAsString(), order);
    }

    /**
     * Wraps a name, street and city in an "address" member, which is the shape used for both
     * shipping and billing; the screen shows it as name, street and city on separate lines.
     */
    private static JsonObject address(String name, String street) {
        JsonObject address = new JsonObject(), holder = new JsonObject();
        address.addProperty("name", name);
        address.addProperty("street", street);
        address.addProperty("city", "Boston");
        holder.add("address", address);
        return holder;
    }

    /**
     * Polls up to 500 times with 20 ms sleeps (about ten seconds) and idles the main looper each
     * round so posted callbacks run. On timeout it returns quietly and leaves the next assertion
     * to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Launches the details screen for the seeded order and waits until its order field is loaded.
     * It then idles once more, so that work posted after the load also runs before any rows are
     * read.
     */
    private OrderHistoryParent open() throws InterruptedException {
        Intent intent = new Intent().putExtra("purchase_id", order.get("id").getAsString());
        OrderHistoryParent activity = Robolectric.buildActivity(OrderHistoryParent.class, intent).setup().get();
        await(() -> activity.order != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Measures and lays out the list at 1000x2000 so that Robolectric creates child rows. It then
     * returns the text of the first shown view with that id, or null when no visible row has it;
     * callers use null to assert that a row is absent.
     */
    private static String rowText(OrderHistoryParent activity, int id) {
        RecyclerView list = activity.findViewById(R.id.order_details_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) return view.getText().toString();
        }
        return null;
    }

    @Test
    public void theOrderShowsItsMerchantAndAddressesAndIsCancelled() throws Exception {
        OrderHistoryParent activity = open();
        assertEquals("Cave du Port", rowText(activity, R.id.merchant_name));
        assertEquals("Ann Lee\n1 Main St\nBoston", rowText(activity, R.id.nameAndAddress));
        assertEquals("Ann Lee\n9 Bank Rd\nBoston", rowText(activity, R.id.payment_address));
        // The order's wines, counted; a tap on one offers to rate it or add it to the collection.
        assertEquals("1 wine", rowText(activity, R.id.order_history_wine_count));
        assertEquals("Reserva", rowText(activity, R.id.wine_name));
        assertEquals("3", rowText(activity, R.id.quantity));
        // Clicks every row that has an item container, and the test then expects the latest dialog
        // to be showing.
        RecyclerView list = activity.findViewById(R.id.order_details_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.item_container);
            if (row != null) row.performClick();
        }
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // Cancelling completes asynchronously, so the test waits for the activity's order status
        // to become cancelled before it checks the backend's copy, the hidden button and the
        // confirmation fragment.
        activity.cancelButton.performClick();
        await(() -> "cancelled".equals(activity.order.status));
        assertEquals("cancelled", order.get("status").getAsString());
        assertEquals(View.GONE, activity.cancelButton.getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CancelConfirm"));
    }

    /**
     * Calls rowText only for its layout side effect, then returns the visible view itself so that
     * tests can click it.
     */
    private static View rowView(OrderHistoryParent activity, int id) {
        rowText(activity, id);
        RecyclerView list = activity.findViewById(R.id.order_details_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    @Test
    public void aWineWithAPriceIsBoughtAgainAndThePickupLocationOpensOnTheMap() throws Exception {
        // Vintage 70, which is the first item's vintage, gets an availability with a price object.
        JsonObject availability = new JsonObject(), vintage = new JsonObject(), price = new JsonObject(), pickup = new JsonObject();
        vintage.addProperty("id", 70);
        price.addProperty("id", 700);
        price.addProperty("amount", 18.5f);
        price.addProperty("type", "vc");
        availability.add("vintage", vintage);
        availability.add("price", price);
        backend.prices.availability.put(70L, availability);
        // A second wine priced only at its median: no market price, so no buy again.
        JsonObject other = order.getAsJsonArray("items").get(0).getAsJsonObject().deepCopy(), median = availability.deepCopy();
        other.getAsJsonObject("vintage").addProperty("id", 71);
        order.getAsJsonArray("items").add(other);
        // Moves the price object under a median key, which leaves vintage 71 with no price member.
        median.add("median", median.remove("price"));
        backend.prices.availability.put(71L, median);
        pickup.addProperty("name", "Cave du Port");
        pickup.addProperty("address", "2 Quay St");
        pickup.addProperty("hours", "Mon-Sat 10-18");
        pickup.addProperty("map", "https://maps.example/?q=2+Quay+St");
        order.add("pickup_location", pickup);
        OrderHistoryParent activity = open();
        // Waits for the availability to load, then removes the seeded entries; the rows already
        // drawn are the ones that get counted.
        await(() -> rowView(activity, R.id.buy_again_button) != null);
        backend.prices.availability.remove(70L);
        backend.prices.availability.remove(71L);
        RecyclerView list = activity.findViewById(R.id.order_details_list);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.buy_again_button);
            if (button != null && button.isShown()) shown++;
        }
        // Exactly one button is shown, because only vintage 70 has a price member.
        assertEquals(1, shown);

        rowView(activity, R.id.buy_again_button).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.BuyingOptionsActivity", buy.getComponent().getClassName());
        // The priced wine's vintage id travels as the VINTAGE_ID long extra.
        assertEquals(70L, buy.getLongExtra("VINTAGE_ID", 0));
        assertEquals("Cave du Port\n2 Quay St", rowText(activity, R.id.local_pickup_info));
        assertEquals("Mon-Sat 10-18", rowText(activity, R.id.opening_hours));
        // When a pickup location is present, the shipping heading reads as the recipient address
        // string.
        assertEquals(activity.getString(R.string.recipient_address), rowText(activity, R.id.shipping_address_heading));
        rowView(activity, R.id.show_on_map).performClick();
        // The pickup's map value arrives unchanged as the data of the started intent.
        assertEquals("https://maps.example/?q=2+Quay+St", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnknownOrderShowsTheErrorAndNothingElse() throws Exception {
        // The nanoTime suffix gives an id that no seeded order is expected to have, so the load
        // fails and the error path runs.
        Intent intent = new Intent().putExtra("purchase_id", "none-" + System.nanoTime());
        OrderHistoryParent activity = Robolectric.buildActivity(OrderHistoryParent.class, intent).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.oops_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void aShippedOrderIsNotCancelledAndASameBillingAddressIsNotRepeated() throws Exception {
        // Reusing the shipping element makes billing equal to shipping, so the payment address row
        // is expected to be absent and rowText returns null.
        order.add("billing", order.get("shipping"));
        // A shipped order is refused on cancel: a failure toast shows and the stored status stays
        // shipped.
        order.addProperty("status", "shipped");
        OrderHistoryParent activity = open();
        assertEquals(null, rowText(activity, R.id.payment_address));

        activity.cancelButton.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.order_cancel_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("shipped", order.get("status").getAsString());
    }
}

/*
 * Runs the order history list against an in-process backend and seeds orders straight into its
 * store. The single test starts the backend, signs in a new user, adds two orders, opens the
 * history activity and waits for its overview fragment to load both. It then lays out the list and
 * checks the row order, the bottle slots per order, the long-press clipboard copy and the details
 * intent. Finally it adds a third order and calls the swipe layout's refresh listener, read
 * through reflection, to check that the reload puts the new order first and ends the refresh
 * state.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The order history: the user's orders with their bottles, a long press copying an order's id, a tap opening its details, and a pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    private BackendServer backend;
    /**
     * The signed-in user's id; each seeded order carries it as user_id and also embeds it in its
     * own id.
     */
    private long me;

    /**
     * Builds an order with a fixed currency and total and one item per wine, each item holding two
     * bottles with vintage ids 1 to wines, then stores it under id. createdAt decides where the
     * order lands in the newest-first list.
     */
    private void order(String id, String createdAt, int wines) {
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("user_id", me);
        order.addProperty("created_at", createdAt);
        order.addProperty("currency_code", "EUR");
        order.addProperty("items_total_sum", 42.5);
        JsonArray items = new JsonArray();
        for (int i = 0; i < wines; i++) {
            JsonObject item = new JsonObject(), vintage = new JsonObject();
            vintage.addProperty("id", i + 1);
            item.add("vintage", vintage);
            item.addProperty("bottleCount", 2);
            items.add(item);
        }
        order.add("items", items);
        backend.carts.orders.put(id, order);
    }

    /**
     * Polls up to 500 rounds of 20 ms, idling the main looper each round, and returns quietly on
     * timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void ordersAreListedCopiedOpenedAndRefreshed() throws Exception {
        backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        me = user.getId();
        // Order B is created later than A, so B should be row 0 and A row 1.
        order("A" + me, "2026-01-01", 2);
        order("B" + me, "2026-02-01", 6);
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        OrderHistoryOverviewFragment fragment = (OrderHistoryOverviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> fragment.orders.size() == 2);
        RecyclerView list = fragment.getView().findViewById(R.id.order_history_recycler_view);
        // Measuring and laying out at 1000x4000 makes both rows exist as children 0 and 1.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Newest first; six wines show as three bottles and a "+3" slot.
        assertEquals(activity.getString(R.string.order_id, "B" + me), ((TextView) list.getChildAt(0).findViewById(R.id.order_number_text_view)).getText().toString());
        assertEquals(4, ((RecyclerView) list.getChildAt(0).findViewById(R.id.order_history_item_recycler_view)).getAdapter().getItemCount());
        // Two wines give two slots with no overflow slot, while six wines gave four, so the cap
        // applies only above three wines.
        assertEquals(2, ((RecyclerView) list.getChildAt(1).findViewById(R.id.order_history_item_recycler_view)).getAdapter().getItemCount());

        // Row 1 is order A, and a long press copies its id to the clipboard.
        list.getChildAt(1).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A" + me, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping A's details container starts the details activity with A's id as purchase_id,
        // which is the extra the details screen reads.
        list.getChildAt(1).findViewById(R.id.show_order_details_container).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderHistoryParent.class.getName(), details.getComponent().getClassName());
        assertEquals("A" + me, details.getStringExtra("purchase_id"));

        // Order C, created after B, is added to the backend after the first load, so only a
        // refresh can bring it in.
        order("C" + me, "2026-03-01", 1);
        fragment.swipeRefreshLayout.setInRefreshState(true);
        // The listener is read from SwipeRefreshLayout's private mListener field by reflection and
        // invoked directly in place of a pull gesture; the refresh state set just before is
        // expected to be cleared by the reload.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.swipeRefreshLayout)).onRefresh();
        await(() -> fragment.orders.size() == 3);
        assertEquals("C" + me, fragment.orders.get(0).id);
        assertEquals(false, fragment.swipeRefreshLayout.isInRefreshState());
    }
}

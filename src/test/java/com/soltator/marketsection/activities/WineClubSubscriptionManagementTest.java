/*
 * Checks WineClubSubscriptionManagementActivity against BackendServer, whose clubs and carts maps
 * the tests read and change directly. open subscribes a newly signed-in user to a new club, lets
 * the test change that stored subscription, opens the screen and waits for its list, whose three
 * rows are the club's state, the next box and the address. Actions that ask for a reason go
 * through answer, which runs the reason sheet and feeds its result back. After each action the
 * tests poll with await and read both the screen and the stored subscription, calling layout after
 * any relisting before rows are read by index with text.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.CoreApplication;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import soltator.web.app.R;

/** The subscription screen, opened for a club as the profile's wine club band opens it: the subscription's sections and actions. */
@RunWith(RobolectricTestRunner.class)
public class WineClubSubscriptionManagementTest {
    /**
     * Set by open; the subscription helper and the tests reach the stored clubs and orders through
     * it.
     */
    private BackendServer backend;
    private long club;
    private WineClubSubscriptionManagementActivity activity;
    private RecyclerView list;

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart (about 10 seconds), idling the main looper so
        // responses reach the screen; when time runs out it returns without failing and leaves the
        // next assertion to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void open() throws Exception {
        open(subscription -> {
        });
    }

    /**
     * Subscribes a new user to a new club (the stand-in schedules its first box), has the club change the stored
     * subscription as given, and opens the club's subscription screen.
     */
    private void open(Consumer<JsonObject> change) throws Exception {
        backend = BackendServer.start();
        UserBackend user = TestUsers.signInNewSetCurrent();
        // Takes a club id from the clock so each test gets its own club entry: a nanoTime of
        // 12345678901234 gives 678901234.
        club = System.nanoTime() % 1000000000L;
        JsonObject offer = new JsonObject();
        offer.addProperty("id", club);
        backend.clubs.wineClubs.put(club, offer);
        HashMap<String, String> address = new HashMap<>();
        address.put("country", "gb");
        // Creates one subscription shipping to gb; the change is then applied to the stored
        // subscription before the screen loads it.
        ApiClient.getInstance().getService().subscribeToWineClub(club, new WineClubBody(1, "pm", address, null, null, null)).execute();
        change.accept(subscription());

        Intent intent = new Intent(CoreApplication.getAppContext(), WineClubSubscriptionManagementActivity.class).putExtra("wine_club_id", club);
        activity = Robolectric.buildActivity(WineClubSubscriptionManagementActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        // The screen loads the subscription from the server, so the list gets its adapter only
        // once that answer arrives.
        await(() -> list.getAdapter() != null);
        layout();
    }

    private void layout() {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private TextView text(int row, int id) {
        // Reads a row by child index, so the list must be laid out first.
        return list.getChildAt(row).findViewById(id);
    }

    /** The reason sheet the screen opened, the reason in the given row tapped, and its answer back on the screen. */
    private void answer(int row) throws InterruptedException {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The reason sheets for both skip and cancel are asked for with request code 9006.
        assertEquals(9006, asked.requestCode);
        ReasonActivityWithBottomSheetBehaviour sheet = Robolectric.buildActivity(ReasonActivityWithBottomSheetBehaviour.class, asked.intent).setup().get();
        RecyclerView reasons = sheet.findViewById(R.id.recycler_view);
        await(() -> reasons.getAdapter() != null);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1920);
        reasons.getChildAt(row).performClick();
        // The sheet's own result code and intent are handed back as if the system had delivered
        // them.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    private JsonObject subscription() {
        // Returns the current user's stored subscription in this club, keyed by the user id as a
        // string; changes made to it are seen by the screen's next load.
        return backend.clubs.wineClubs.get(club).getAsJsonObject("subscriptions").getAsJsonObject(String.valueOf(CoreApplication.getCurrentUserId()));
    }

    @Test
    public void theScreenLooksUpTheSubscriptionOfItsClubAndListsItsSections() throws Exception {
        open();
        assertEquals(club, activity.wineClub.id);
        assertEquals(SubscriptionStatus.ACTIVE, activity.subscriptionInfo.status);
        // The club's state first, then the next box, the address the boxes ship to last.
        assertEquals(3, list.getAdapter().getItemCount());
        // The status row shows the status in lower case.
        assertEquals("active", text(0, R.id.club_status_text).getText().toString());
        assertTrue(text(1, R.id.club_card_message).getText().toString().startsWith("Your next box is scheduled for"));
        assertEquals("gb", text(2, R.id.club_address_text).getText().toString());
    }

    @Test
    public void theAddressShowsItsLinesInTheOrderOfItsCountrysFormat() throws Exception {
        // The zip is quoted so it stays the string 02108; the expected lines run street, city,
        // state, zip, country.
        open(subscription -> subscription.add("shippingAddress",
                new JsonParser().parse("{country: us, zip: '02108', state: MA, city: Boston, street: '1 Beacon St'}")));
        assertEquals("1 Beacon St\nBoston\nMA\n02108\nus", text(2, R.id.club_address_text).getText().toString());
    }

    @Test
    public void theNextBoxIsSkippedWithAReasonAndTheSkipRevoked() throws Exception {
        open();
        TextView button = text(1, R.id.club_card_button);
        assertEquals("Skip this delivery", button.getText().toString());
        button.performClick();
        // The adapter is kept so the wait below can tell when the screen has listed the
        // subscription anew.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Row 1 of the skip reasons is sent as reason id 1.
        answer(1);
        // The skip taken, the subscription is looked up again and listed anew.
        await(() -> list.getAdapter() != before);
        layout();
        JsonObject box = subscription().getAsJsonObject("boxNext");
        assertEquals("SKIPPED", box.get("status").getAsString());
        assertEquals("1", box.getAsJsonObject("skipReason").get("reason_id").getAsString());
        assertEquals("Your next box is skipped.", text(1, R.id.club_card_message).getText().toString());

        // The same button now revokes the skip; the wait follows the screen's own copy of the next
        // box back to SCHEDULED.
        text(1, R.id.club_card_button).performClick();
        await(() -> BoxStatus.SCHEDULED.equals(activity.subscriptionInfo.boxNext.status));
        layout();
        assertEquals("SCHEDULED", subscription().getAsJsonObject("boxNext").get("status").getAsString());
        assertEquals("Skip this delivery", text(1, R.id.club_card_button).getText().toString());
    }

    @Test
    public void aSkipTheClubRefusesIsToldWithItsReasonAndTheCardStays() throws Exception {
        open();
        // The box went meanwhile (the club shipped it): the screen still offers to skip it.
        subscription().remove("boxNext");
        text(1, R.id.club_card_button).performClick();
        answer(1);
        await(() -> ShadowToast.getLatestToast() != null);
        // The server's error message is shown as a toast, and the card keeps its skip button.
        assertEquals("No such box in the user's subscriptions.", ShadowToast.getTextOfLatestToast());
        assertEquals("Skip this delivery", text(1, R.id.club_card_button).getText().toString());
    }

    @Test
    public void theSubscriptionIsCancelledWithAReasonOnlyOnceOneIsChosenAndTheScreenCloses() throws Exception {
        open();
        text(2, R.id.cancel_subscription_button).performClick();
        // peek leaves the request queued, so answer can still take it later.
        ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
        // The sheet closed without a reason: nothing is sent.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("ACTIVE", subscription().get("status").getAsString());

        // Row 2 of the cancel reasons is sent as reason id 11.
        answer(2);
        // The club took the cancellation: the screen closes.
        await(activity::isFinishing);
        assertEquals("INACTIVE", subscription().get("status").getAsString());
        assertEquals("11", subscription().getAsJsonObject("cancelReason").get("reason_id").getAsString());
    }

    @Test
    public void theClubRowShowsTheBoxsWinesAndTracksTheShipmentOfItsOrder() throws Exception {
        // The order id uses the clock so each run puts its own key into the orders map.
        String order = "PO-" + System.nanoTime();
        open(subscription -> {
            // The previous box, shipped, holds a mixed case of one wine with quantity 3 and is
            // linked to the order through purchaseOrderId.
            JsonObject box = new JsonParser().parse("{id: 90, status: SHIPPED, purchaseOrderId: '" + order
                    + "', mixedCase: {id: 5, totalPrice: 60, contents: [{item: {vintage: {id: 7}}, quantity: 3}]}}").getAsJsonObject();
            subscription.add("boxPrevious", box);
            JsonObject shipped = new JsonParser().parse("{status: shipped, shipments: [{tracking_url: 'https://carrier.example/t/1'}]}").getAsJsonObject();
            shipped.addProperty("id", order);
            // The order belongs to the current user and has one shipment with a tracking link.
            shipped.addProperty("user_id", CoreApplication.getCurrentUserId());
            backend.carts.orders.put(order, shipped);
        });
        // Row 0's content button starts MixedCaseActivity with the box's mixed case.
        text(0, R.id.box_content_button).performClick();
        Intent content = shadowOf(activity).getNextStartedActivity();
        assertEquals(MixedCaseActivity.class.getName(), content.getComponent().getClassName());
        assertEquals(3, ((MixedCase) content.getSerializableExtra("mixed_case")).contents.get(0).quantity);

        // The order's shipments come in after the row: its "Track order" shows then.
        await(() -> activity.hasShipments());
        layout();
        // Track order opens the shipment's tracking link.
        text(0, R.id.track_order_button).performClick();
        assertEquals("https://carrier.example/t/1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theCardsContactUsEditTheAddressAndOpenTheClub() throws Exception {
        open();
        text(1, R.id.club_card_contact_button).performClick();
        // Contact us opens a new-request help page, edit address starts AddressFinderActivity with
        // the current address, and the club button opens the club's page with its id.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/help/requests/new"));
        text(2, R.id.edit_address_button).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.checkout.activities.AddressFinderActivity", edit.getComponent().getClassName());
        assertEquals("gb", ((HashMap<?, ?>) edit.getSerializableExtra("address")).get("country"));
        text(2, R.id.club_subscription_button).performClick();
        assertEquals(club, shadowOf(activity).getNextStartedActivity().getLongExtra("wine_club_id", -1));
    }

    @Test
    public void anAddressFoundAndPickedInTheFinderBecomesTheSubscriptionsAddress() throws Exception {
        open(subscription -> subscription.add("shippingAddress", new JsonParser().parse("{street: 'Via Po 1', country: it}")));
        // Three addresses in country it are added to the carts' lookup; the search for Via matches
        // the two whose text contains it.
        backend.carts.addAddress("it", "21", "Via Maestra 21, Alba", Map.of("street", "Via Maestra 21", "country", "it"));
        backend.carts.addAddress("it", "3", "Via Roma 3, Alba", Map.of("street", "Via Roma 3", "country", "it"));
        backend.carts.addAddress("it", "1", "Piazza Savona 1, Alba", Map.of("street", "Piazza Savona 1", "country", "it"));
        text(2, R.id.edit_address_button).performClick();
        // The finder is built from the intent the screen asked with, so its result can go back
        // through receiveResult below.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        AddressFinderActivity finder = Robolectric.buildActivity(AddressFinderActivity.class, asked.intent).setup().get();
        RecyclerView results = finder.findViewById(R.id.recycler_view);
        finder.binding.searchView.setQuery("Via", false);
        await(() -> results.getAdapter().getItemCount() == 2);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        // The second result is picked; its street is expected to be its text before the first
        // comma, so "Via Roma 3, Alba" gives "Via Roma 3".
        TextView picked = (TextView) results.getChildAt(1);
        picked.performClick();
        // The picked address's fields are fetched, then answered to the screen.
        await(finder::isFinishing);
        shadowOf(activity).receiveResult(asked.intent, shadowOf(finder).getResultCode(), shadowOf(finder).getResultIntent());
        // The new address must show in the address row once the list is laid out again.
        layout();
        assertEquals(picked.getText().toString().split(",")[0], activity.subscriptionInfo.shippingAddress.get("street"));
        assertTrue(text(2, R.id.club_address_text).getText().toString().contains(activity.subscriptionInfo.shippingAddress.get("street")));
    }

    @Test
    public void aShippingIssueLeadsToTheSubscriptionsAddressForm() throws Exception {
        // With the ISSUE_SHIPPING status, clicking row 1 starts AddressFinderActivity for the
        // subscription's id and its shipping country, gb.
        open(subscription -> subscription.addProperty("status", "ISSUE_SHIPPING"));
        list.getChildAt(1).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.checkout.activities.AddressFinderActivity", form.getComponent().getClassName());
        assertEquals(activity.subscriptionInfo.id, form.getLongExtra("subscription_id", -1));
        assertEquals("gb", form.getStringExtra("shipping_country"));
    }
}

/*
 * Exercises SignalsActivity end to end against a local BackendServer, which records each taste
 * signal it receives under the id of the user who sent it. Before each test a user signs in, and
 * awaitSignal later reads that user's first recorded signal. Each test opens the screen with fixed
 * card extras and clicks a button. When another screen starts, the test builds that screen from
 * the recorded intent and hands results back by hand. The negative path goes through
 * NegativeSignalActivity, whose reasons depend on the market price range learnt when MainActivity
 * starts and on whether wine 22 is stored locally.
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

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.activities.MainActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import database.DaoProvider;
import pricing.PriceRangeProvider;

/** A super card's signal screen, opened with the extras the card's band gives it (app.ui2.ActionClickListener3). */
@RunWith(RobolectricTestRunner.class)
public class SignalsActivityTest {
    /**
     * Started before every test; its taste.signals map holds the signals sent by each user id.
     */
    BackendServer backend;
    long userId;

    /**
     * Keeps the signed-in user's id so awaitSignal looks only at the signals this user sent.
     */
    @Before
    public void signIn() throws Exception {
        backend = BackendServer.start();
        UserBackend user = TestUsers.signInNewSetCurrent();
        userId = user.id;
    }

    /**
     * Wine 22 and price 33 are the values the tests later find in the sent signal; the super card
     * model is passed as null. setup() runs the screen through resume, so its buttons can be
     * clicked at once.
     */
    SignalsActivity open() {
        Intent intent = new Intent(CoreApplication.getAppContext(), SignalsActivity.class).putExtra("super_card_model", (java.io.Serializable) null)
                .putExtra("VINTAGE_ID", 11L).putExtra("wine_id", 22L).putExtra("price_id", 33L).putExtra("UUID", "card").putExtra("BAND_TYPE", "Supercard");
        return Robolectric.buildActivity(SignalsActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each round so posted
     * callbacks run. It stops as soon as the user's list is non-empty. On timeout, get(userId)
     * yields null or an empty list, so the following get(0) throws and the test fails.
     */
    JsonObject awaitSignal() throws InterruptedException {
        for (int i = 0; i < 250 && backend.taste.signals.getOrDefault(userId, List.of()).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return backend.taste.signals.get(userId).get(0);
    }

    @Test
    public void yesPleaseSendsAPositiveSignalWithTheCardsPrice() throws Exception {
        SignalsActivity activity = open();
        activity.findViewById(soltator.web.app.R.id.positive).performClick();
        JsonObject signal = awaitSignal();
        // The wine id and price id come from the extras set in open().
        assertEquals("UWP_WINE_POS", signal.get("type_name").getAsString());
        assertEquals(22, signal.get("object_id").getAsLong());
        assertEquals(33, signal.getAsJsonObject("properties").get("price_id").getAsLong());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tooExpensiveSendsThePriceRangePickedOnTheSlider() throws Exception {
        // The market's prices, from which the stand-in answers its price range: 5 to 100, shown first 10 to 30.
        backend.prices.availability.clear();
        // Each price is stored under its own amount, so the record holds exactly five entries: 5,
        // 10, 20, 30 and 100.
        for (int amount : new int[]{5, 10, 20, 30, 100}) {
            JsonObject price = new JsonObject(), availability = new JsonObject();
            price.addProperty("amount", amount);
            availability.add("price", price);
            backend.prices.availability.put((long) amount, availability);
        }
        // The app learns its market's price range at its start (the wine explorer's page), not from an earlier test.
        PriceRangeProvider.priceRange = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits up to 250 rounds of 20 ms for the range to be set; this loop does not idle the
        // main looper.
        for (int i = 0; i < 250 && PriceRangeProvider.getPriceRange() == null; i++) {
            Thread.sleep(20);
        }
        SignalsActivity signals = open();
        signals.findViewById(soltator.web.app.R.id.negative).performClick();
        // The negative button starts NegativeSignalActivity for a result; Robolectric only records
        // that intent, so the test builds the activity from it.
        ShadowActivity.IntentForResult negativeIntent = shadowOf(signals).getNextStartedActivityForResult();
        NegativeSignalActivity negative = Robolectric.buildActivity(NegativeSignalActivity.class, negativeIntent.intent).setup().get();
        RecyclerView reasons = negative.findViewById(soltator.web.app.R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would return null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        // Wine 22 is not stored in this test, so the list offers a single reason, and clicking it
        // opens the price picker.
        assertEquals(1, reasons.getAdapter().getItemCount());
        reasons.getChildAt(0).performClick();

        ShadowActivity.IntentForResult pickerIntent = shadowOf(negative).getNextStartedActivityForResult();
        SignalPriceRangeSelectorActivity picker = Robolectric.buildActivity(SignalPriceRangeSelectorActivity.class, pickerIntent.intent).setup().get();
        // The header shows €10, the lower end of the range first shown (10 to 30).
        assertTrue(picker.header.getText().toString().contains("€10"));
        picker.findViewById(soltator.web.app.R.id.done).performClick();
        // Delivers the picker's result to the negative screen by hand, because the two activities
        // were built separately.
        shadowOf(negative).receiveResult(pickerIntent.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JsonObject signal = awaitSignal();
        assertEquals("UWP_WINE_PRICE", signal.get("type_name").getAsString());
        // Done was pressed without moving the slider, so max_price is 30, the upper end of the
        // range first shown.
        assertEquals(30, signal.getAsJsonObject("properties").get("max_price").getAsDouble(), 0.01);
        assertEquals(Activity.RESULT_OK, shadowOf(negative).getResultCode());
        // Hands back the negative screen's result under request code 9003; on RESULT_OK the signal
        // screen finishes.
        signals.onActivityResult(9003, Activity.RESULT_OK, null);
        assertTrue(signals.isFinishing());
    }

    @Test
    public void aStoredWineOffersItsStyleAndRegionAsReasons() throws Exception {
        // The Wine arguments store wine 22 with region 7 and style 5, which gives the negative
        // screen three reasons instead of one.
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(22L, "Château Test", 7L, null, 5L, null, null));
        SignalsActivity signals = open();
        signals.findViewById(soltator.web.app.R.id.negative).performClick();
        NegativeSignalActivity negative = Robolectric.buildActivity(NegativeSignalActivity.class, shadowOf(signals).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView reasons = negative.findViewById(soltator.web.app.R.id.recycler_view);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        assertEquals(3, reasons.getAdapter().getItemCount());
        // The second row is the region reason, identified by its not_my_region label.
        assertEquals(negative.getString(soltator.web.app.R.string.not_my_region), ((TextView) reasons.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        reasons.getChildAt(1).performClick();

        JsonObject signal = awaitSignal();
        assertEquals("UWP_WINE_REGION_NEG", signal.get("type_name").getAsString());
        // The signal's object is region 7 taken from the stored wine, not wine 22.
        assertEquals(7, signal.get("object_id").getAsLong());
        assertTrue(negative.isFinishing());
    }
}

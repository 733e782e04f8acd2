/*
 * Builds a two-item mixed case for a merchant id drawn for this run, registers matching prices on
 * the in-process BackendServer, and opens MixedCaseActivity with the case in its intent. Pressing
 * checkout shows the progress bar while the test polls for a started chooser. It then finds the
 * merchant's cart on the backend, checks the cart's items and the share text, and checks that the
 * bar hides again with nothing more started.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mixed case checkout (the screen's Google Pay button): every wine of the case goes to the merchant's cart while the progress shows, then sharing the cart is offered. */
@RunWith(RobolectricTestRunner.class)
public class MixedCaseCheckoutTest {
    @Test
    public void theCaseGoesToTheCartAndItsSharingIsOffered() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        // A merchant id drawn from the clock keeps this test's cart apart from any carts other
        // tests leave on the backend; the cart lookup below filters on it.
        long merchant = System.nanoTime() % 1000000000L;
        MixedCase mixedCase = new MixedCase();
        mixedCase.merchantId = merchant;
        mixedCase.totalPrice = 84.5;
        mixedCase.contents = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // Ids are derived from the merchant so they match the case's contents. For example,
            // with merchant 7 and i = 2 the price id is 72 and the vintage id is 702.
            backend.prices.addPrice(merchant * 10 + i, merchant, merchant * 100 + i, 1500);
            MixedContent content = new MixedContent();
            content.item = new MixedCaseItem();
            content.item.price = new MixedCaseItem.Price();
            content.item.price.id = merchant * 10 + i;
            content.item.vintage = new VintageBackend();
            content.item.vintage.id = merchant * 100 + i;
            content.item.vintage.wine = new WineBackend();
            content.item.vintage.statistics = new com.soltator.databasemanager.othermodels.Statistics();
            content.item.vintage.statistics.ratingsAverage = 4f;
            content.item.vintage.statistics.ratingsCount = 10;
            content.item.vintage.image = new WineImageBackend();
            content.item.vintage.image.variations = new ImageVariations();
            content.item.vintage.image.variations.large = Uri.parse("http://localhost/label" + i + ".png");
            // Quantities are 3 and 6, so the second cart item should carry 6.
            content.quantity = i * 3;
            mixedCase.contents.add(content);
        }

        MixedCaseActivity activity = Robolectric.buildActivity(MixedCaseActivity.class,
                new Intent().putExtra("mixed_case", mixedCase)).setup().get();
        activity.findViewById(com.soltator.marketsection.R.id.checkout_button).performClick();
        // idleFor moves the looper's clock on by 500 ms and runs what comes due, while the
        // checkout is still under way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        Intent chooser = null;
        // Polls up to 500 times at 20 ms (about 10 s), draining the main looper, until the
        // activity starts the chooser.
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        // get() throws if the backend holds no cart for this merchant.
        JsonObject cart = backend.carts.carts.values().stream().filter(c -> c.get("merchant_id").getAsLong() == merchant).findFirst().get();
        assertEquals(2, cart.getAsJsonArray("items").size());
        assertEquals(6, cart.getAsJsonArray("items").get(1).getAsJsonObject().get("quantity").getAsInt());
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The case's 84.5 total appears in the text with two decimals, next to a link to the cart
        // by its backend id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("84.50"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/carts/" + cart.get("id").getAsLong()));

        // After another 500 ms the bar has been hidden and no second activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Adds bottles to a merchant's cart through the quantity picker sheet and checks the cart on the
 * local backend. It seeds a price for a fresh merchant and vintage, opens the sheet with both ids,
 * and waits until the add button is enabled. It then sets a quantity and clicks add, waits for the
 * button again, and finds the new cart by its merchant id.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.restmanager.vivinomodels.UserBackend;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quantity picker puts the bottles chosen in the cart of the merchant whose offer it found. */
@RunWith(RobolectricTestRunner.class)
public class QuantityPickerTest {
    @Test
    public void theChosenBottlesGoToTheMerchantsCart() throws Exception {
        BackendServer backend = BackendServer.start();
        // The sheet's cart request is made as this signed-in user.
        UserBackend user = TestUsers.signInNew();
        // The merchant id is the clock's nanoseconds modulo 10^9. The vintage id is 100 times the
        // merchant, and the price id below is 10 times it. For example, merchant 123 gives price
        // 1230 and vintage 12300.
        long merchant = System.nanoTime() % 1000000000L, vintage = merchant * 100;
        // The arguments are price id, merchant, vintage and amount. The amount counts hundredths,
        // so 2500 reads as 25 elsewhere in these tests.
        backend.prices.addPrice(merchant * 10, merchant, vintage, 2500);
        JsonObject seller = new JsonObject();
        seller.addProperty("id", merchant);
        // The merchant is also registered by id, so the backend knows the seller of the price.
        backend.prices.merchants.put(merchant, seller);

        QuantityPickerBottomSheetActivity activity = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class,
                new Intent().putExtra("vintage_id", vintage).putExtra("merchant", merchant)).setup().get();
        // Polls at most 250 rounds of 20 ms (about 5 s), draining the main looper, until the offer
        // is loaded and the add button enabled.
        for (int i = 0; i < 250 && !activity.addButton.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails early here if the offer never loaded, rather than clicking a disabled button.
        assertTrue(activity.addButton.isEnabled());
        activity.quantityPicker.setValue(3);
        activity.addButton.performClick();
        // Waits the same way after the add, so the backend's cart can be read once the reply is
        // handled.
        for (int i = 0; i < 250 && !activity.addButton.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Searches every cart the backend holds for this merchant; get() throws if none matches,
        // which fails the test.
        JsonObject cart = backend.carts.carts.values().stream().filter(c -> c.get("merchant_id").getAsLong() == merchant).findFirst().get();
        // The first item's quantity must be the 3 picked, and the message is quantity_picker_added
        // formatted with 3.
        assertEquals(3, cart.getAsJsonArray("items").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(activity.getString(soltator.web.app.R.string.quantity_picker_added, 3), activity.messageView.getText().toString());
    }
}

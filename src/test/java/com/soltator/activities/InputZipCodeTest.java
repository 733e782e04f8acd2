package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.auth.CartValidator;
import app.network.ApiClient;
import backend.BackendServer;

import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import soltator.web.app.R;

/** The postcode sheet that a cart missing its postcode opens: the cart is asked for again with it. */
@RunWith(RobolectricTestRunner.class)
public class InputZipCodeTest {
    private InputZipCodeBottomSheetActivity save(long cartId, String zip) throws InterruptedException {
        InputZipCodeBottomSheetActivity sheet = Robolectric.buildActivity(InputZipCodeBottomSheetActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", cartId).putExtra("countryCode", "gb")).setup().get();
        sheet.zipCodeInput.setText(zip);
        sheet.findViewById(R.id.save_zip_code).performClick();
        for (int i = 0; i < 500 && !sheet.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return sheet;
    }

    @Test
    public void thePostcodeCompletesTheCartsAddress() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        ApiClient.signIn(user.email, "");
        long price = System.nanoTime() % 1000000000L;
        backend.areaG.addPrice(price, price, price, 1200);
        CartBackend cart = ApiClient.getInstance().getService().addItemToCart(new PostCartBody(price, null, price, 2), "gb", null, null, null).execute().body();
        CartValidator.saveCart(cart);
        assertFalse(cart.valid);

        assertTrue(save(cart.id, " SW1A 1AA ").isFinishing());
        assertEquals("SW1A 1AA", CartValidator.getCart(cart.id).shipping_zip);
        assertTrue(CartValidator.getCart(cart.id).valid);

        assertFalse(save(cart.id + 1000000000L, "SW1A 1AA").isFinishing());
        assertEquals("Something went wrong, please try again later", ShadowToast.getTextOfLatestToast());
    }
}

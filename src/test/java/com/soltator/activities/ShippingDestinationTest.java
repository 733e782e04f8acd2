/*
 * Checks the two prompts opened for a cart that is missing part of its address. Before each test
 * the local backend starts and a new user signs in. cart() seeds a price, adds it to a cart for a
 * given country through the API, saves the cart locally through CartValidator and asserts that the
 * cart starts invalid. The postcode test fills the sheet through saveZip(). The state test opens
 * the picker through TopPaddingHelper. Each waits with await() and reads the updated cart back
 * from CartValidator.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.auth.CartValidator;
import app.auth.ScreenName;
import app.auth.TopPaddingHelper;
import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import soltator.web.app.R;

/** The prompts that a cart missing its state or postcode opens: the cart is put again with the answer. */
@RunWith(RobolectricTestRunner.class)
public class ShippingDestinationTest {
    /**
     * Started fresh in setUp; cart() seeds its prices.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Every cart request in these tests is made as this newly signed-in user.
        UserBackend user = TestUsers.signInNew();
    }

    private CartBackend cart(String country) throws Exception {
        // One clock-derived number serves as price id, merchant and vintage alike. For example,
        // 4567 gives addPrice(4567, 4567, 4567, 1200).
        long price = System.nanoTime() % 1000000000L;
        backend.prices.addPrice(price, price, price, 1200);
        CartBackend cart = ApiClient.getInstance().getService().addItemToCart(new PostCartBody(price, null, price, 2), country, null, null, null).execute().body();
        // The cart is saved locally so that the prompts and CartValidator.getCart can find it by
        // id.
        CartValidator.saveCart(cart);
        // Stops early if the cart already came back valid, since the prompts then have nothing to
        // complete.
        assertFalse(cart.valid);
        return cart;
    }

    private static void await(Activity screen) throws InterruptedException {
        // Ends when the screen finishes, which means the save went through, or when any toast
        // appears, which means it failed. It runs at most 500 rounds of 20 ms, and the caller
        // checks which of the two happened.
        for (int i = 0; i < 500 && !screen.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private InputZipCodeBottomSheetActivity saveZip(long cartId, String zip) throws InterruptedException {
        InputZipCodeBottomSheetActivity sheet = Robolectric.buildActivity(InputZipCodeBottomSheetActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", cartId).putExtra("countryCode", "gb")).setup().get();
        sheet.zipCodeInput.setText(zip);
        sheet.findViewById(R.id.save_zip_code).performClick();
        await(sheet);
        // The sheet is returned so the caller can ask whether it finished.
        return sheet;
    }

    @Test
    public void thePostcodeCompletesTheCartsAddress() throws Exception {
        CartBackend cart = cart("gb");
        // The spaces around the postcode are trimmed before it is stored, and the stored postcode
        // makes the cart valid.
        assertTrue(saveZip(cart.id, " SW1A 1AA ").isFinishing());
        assertEquals("SW1A 1AA", CartValidator.getCart(cart.id).shipping_zip);
        assertTrue(CartValidator.getCart(cart.id).valid);

        // An id 10^9 above the real one finds no cart, so the save fails: the sheet stays open and
        // shows the generic error toast.
        assertFalse(saveZip(cart.id + 1000000000L, "SW1A 1AA").isFinishing());
        assertEquals("Something went wrong, please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStatePickedIsPutOnTheCart() throws Exception {
        // A "us" cart is the one that asks for a state.
        CartBackend cart = cart("us");
        // Collects what the listener given to openAddressInput receives; the test expects that to
        // be the picker activity itself.
        List<SelectShippingDestinationActivity> heard = new ArrayList<>();
        // A plain activity is enough to start the picker from; its started intent is captured
        // below.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        TopPaddingHelper.openAddressInput(opener, ScreenName.SINGLE_CART, "Show all carts", "us", false, heard::add, cart.id);

        SelectShippingDestinationActivity picker = Robolectric.buildActivity(SelectShippingDestinationActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        // Clicks position 32 of the state list. The assertions below expect the cart's state to
        // become NY.
        picker.stateList.performItemClick(null, 32, 32);
        await(picker);
        assertTrue(picker.isFinishing());
        assertSame(picker, heard.get(0));
        assertEquals("NY", CartValidator.getCart(cart.id).shipping_state);
        // Setting the state alone does not make this cart valid.
        assertFalse(CartValidator.getCart(cart.id).valid);
    }
}

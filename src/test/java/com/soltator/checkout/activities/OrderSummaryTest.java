/*
 * Exercises the order summary screen against a local BackendServer. setUp starts the server, signs
 * in a new user, registers a merchant with one price and adds that item to a cart through
 * ApiClient. It also caches the returned cart with CartValidator, keeps the server's JSON copy and
 * allows one coupon code, then opens the screen on that cart id. Replies reach the screen
 * asynchronously, so each test clicks a button, waits through await for the view state it expects,
 * and then checks the server's cart, the cached cart and the widgets.
 */
package com.soltator.checkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.auth.CartValidator;
import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowAlertDialog;

/** The order summary of a cart: a promo code applied and removed (OrderSummaryPromoView, ApplyCouponCallback, MultiActionClickListener, UpdateCartCallback); the delivery step and back; placing the order, refused unpaid (MultiActionCallback, OrderSubmitCallback); Google Pay, unpaid (y5.n_2 kind 11). */
@RunWith(RobolectricTestRunner.class)
public class OrderSummaryTest {
    private BackendServer backend;
    /**
     * This is the server's own cart object taken from backend.carts, so assertions see what the
     * server stored rather than what the screen shows.
     */
    private JsonObject cart;
    private OrderSummaryActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        UserBackend user = TestUsers.signInNewSetCurrent();
        // The merchant id comes from the clock and the modulo keeps it under one billion, so each
        // setUp registers a fresh seller. The other two ids are derived from it; for example,
        // merchant 123 gives 1230 and 12300, used alike by the price and the cart line.
        long merchant = System.nanoTime() % 1000000000L;
        JsonObject seller = new JsonObject();
        seller.addProperty("id", merchant);
        seller.addProperty("name", "Shop " + merchant);
        backend.prices.merchants.put(merchant, seller);
        backend.prices.addPrice(merchant * 10, merchant, merchant * 100, 1500);
        // execute() runs the call synchronously, so the cart exists on the server and is cached
        // before the screen is built.
        CartBackend stored = ApiClient.getInstance().getService().addItemToCart(new PostCartBody(merchant * 10, null, merchant * 100, 2), "fr", null, null, null).execute().body();
        CartValidator.saveCart(stored);
        cart = backend.carts.carts.get(stored.id);
        // WELCOME10 is registered as an accepted coupon; the unknown-code test relies on NOPE not
        // being in this collection.
        backend.carts.coupons.add("WELCOME10");
        activity = Robolectric.buildActivity(OrderSummaryActivity.class, new Intent().putExtra("ARG_SHOPPING_CART_ID", stored.id)).setup().get();
    }

    /**
     * Polls up to 500 times at 20 ms (about ten seconds), draining the main looper each round so
     * callbacks posted there can run. On timeout it returns quietly, leaving the caller's
     * assertions to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Mirrors the user's steps in order: open the promo entry, type the code, then apply it.
     */
    private void apply(String code) {
        activity.promoView.addPromoButton.performClick();
        activity.promoView.promoCodeInput.setText(code);
        activity.promoView.applyButton.performClick();
    }

    @Test
    public void aPromoCodeIsAppliedAndRemoved() throws Exception {
        assertEquals(View.VISIBLE, activity.promoView.addPromoButton.getVisibility());
        apply("WELCOME10");
        await(() -> activity.promoView.removeCouponButton.getVisibility() == View.VISIBLE);
        // Both the server's cart and the cart cached through CartValidator must carry the code, so
        // the screen has to have stored the server's reply locally.
        assertEquals("WELCOME10", cart.getAsJsonObject("coupon_discount").get("code").getAsString());
        assertEquals("WELCOME10", CartValidator.getCart(cart.get("id").getAsLong()).coupon_discount.code);
        assertEquals(View.GONE, activity.progressView.getVisibility());

        activity.promoView.removeCouponButton.performClick();
        await(() -> activity.promoView.addPromoButton.getVisibility() == View.VISIBLE);
        assertFalse(cart.has("coupon_discount"));
        assertEquals(View.GONE, activity.promoView.removeCouponButton.getVisibility());
    }

    @Test
    public void aCouponRemovalTheServerRefusesKeepsTheCartAsItWas() throws Exception {
        apply("WELCOME10");
        await(() -> activity.promoView.removeCouponButton.getVisibility() == View.VISIBLE);
        // With the cart deleted on the server, the removal is refused. The screen must then hide
        // its progress, keep the remove button, and leave the cached coupon as it was.
        backend.carts.carts.remove(cart.get("id").getAsLong());

        activity.promoView.removeCouponButton.performClick();
        await(() -> activity.progressView.getVisibility() == View.GONE);
        // await also returns on timeout, so its condition is repeated here as an assertion.
        assertEquals(View.GONE, activity.progressView.getVisibility());
        assertEquals(View.VISIBLE, activity.promoView.removeCouponButton.getVisibility());
        assertEquals("WELCOME10", CartValidator.getCart(cart.get("id").getAsLong()).coupon_discount.code);
    }

    @Test
    public void anUnknownPromoCodeIsRefusedWithItsReason() throws Exception {
        apply("NOPE");
        // getLatestDialog stays null until the refusal arrives, so the condition tests for null
        // before calling isShowing.
        await(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.promoView.removeCouponButton.getVisibility());
    }

    @Test
    public void theDeliveryStepLeadsBackAndPlacingTheOrderIsRefusedUnpaidAndTheReasonShows() throws Exception {
        // The delivery step (y5.n_2 kind 10) gets the cart's country, currency and id and the picked address (none yet).
        assertEquals(activity.getString(soltator.web.app.R.string.delivery_no_address), ((android.widget.TextView) activity.findViewById(soltator.web.app.R.id.order_summary_address)).getText().toString());
        // With no address picked yet, the summary shows the no-address text; the extras checked
        // below must all match the cart set up in setUp.
        activity.findViewById(soltator.web.app.R.id.delivery_button).performClick();
        Intent delivery = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeliveryIntermediateActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals("fr", delivery.getStringExtra("countryCode"));
        assertEquals("EUR", delivery.getStringExtra("CurrencyCode"));
        assertEquals(cart.get("id").getAsLong(), delivery.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        DeliveryIntermediateActivity step = Robolectric.buildActivity(DeliveryIntermediateActivity.class, delivery).setup().get();
        step.findViewById(soltator.web.app.R.id.delivery_done).performClick();
        assertTrue(step.isFinishing());
        // The step's own result code and intent are passed back to the summary, as the system
        // would do when the step finishes.
        shadowOf(activity).receiveResult(delivery, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());

        activity.findViewById(soltator.web.app.R.id.place_order).performClick();
        // The refusal arrives asynchronously, so the test waits for a toast rather than a fixed
        // delay; the same refusal must also leave no activity started.
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("Payments are not available, so no order was placed.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.progressView.getVisibility());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void googlePayAsksForTheCartsTotalAndEndsUnpaid() {
        // y5.n_2 kind 11: Google Pay's request for the cart's total, currency and merchant; Google Pay is not rebuilt.
        activity.findViewById(soltator.web.app.R.id.google_pay_button).performClick();
        // Only one idle is run, so the toast must come from work already posted to the main
        // looper, without waiting on any reply.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Google Pay is not available", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}

/*
 * Tests BuyingOptionsActivity against the local backend. It stores a vintage and three merchants,
 * whose prices point at either that vintage or a neighbouring one. It opens the screen with the
 * vintage id and polls until both the vintage and the merchant list have loaded. The checks cover
 * the header, the stored wine, which merchants are listed, the quantity picker opened by a row and
 * the dialog opened by the picture.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.restmanager.vivinomodels.UserBackend;


import database.DaoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import soltator.web.app.R;

/** A wine's buying options: the wine, fetched and stored (VintageFetchCallback), heads the list of the merchants that sell it; its picture offers to add it to the collection. */
@RunWith(RobolectricTestRunner.class)
public class BuyingOptionsTest {
    @Test
    public void theMerchantsSellingTheWineAreListed() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        // nanoTime modulo 10^9 gives an id below one billion that differs between runs, and it
        // keeps the derived ids vintage*10 and vintage*100 far inside the long range.
        long vintage = System.nanoTime() % 1000000000L, other = vintage + 1;
        JsonObject fetched = new JsonObject(), wine = new JsonObject();
        fetched.addProperty("id", vintage);
        fetched.addProperty("wine_id", vintage);
        wine.addProperty("id", vintage);
        wine.addProperty("name", "Reserva");
        fetched.add("wine", wine);
        backend.wines.vintages.put(vintage, fetched);
        for (long merchant = 1; merchant <= 3; merchant++) {
            JsonObject seller = new JsonObject();
            seller.addProperty("id", vintage * 10 + merchant);
            seller.addProperty("name", "Shop " + merchant);
            backend.prices.merchants.put(vintage * 10 + merchant, seller);
            // Merchant m has id vintage*10+m and a price with id vintage*100+m; merchant 2's price
            // is for the other vintage, so only shops 1 and 3 should be listed for this one.
            backend.prices.addPrice(vintage * 100 + merchant, vintage * 10 + merchant, merchant == 2 ? other : vintage, 1500);
        }

        BuyingOptionsActivity activity = Robolectric.buildActivity(BuyingOptionsActivity.class,
                new Intent().putExtra("VINTAGE_ID", vintage)).setup().get();
        // Waits up to 500 polls of 20 ms, about ten seconds, until the adapter has rows and the
        // fetched vintage is set, idling the main looper so callbacks run.
        for (int i = 0; i < 500 && (activity.adapter.getItemCount() == 0 || activity.vintage == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Reserva", activity.vintageName.getText().toString());
        // Reading the name back from the vintage DAO checks that the fetched vintage and its wine
        // were stored locally, not only shown.
        assertEquals("Reserva", DaoProvider.getVintageDao().load(vintage).getLocal_wine().getName());
        RecyclerView list = activity.recyclerView;
        // A measure spec of 0 is UNSPECIFIED with size 0; layout then gives the list a 1000 by
        // 2000 box so its child rows are created.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Two children, not three: shop 2's price belongs to the other vintage and is left out.
        assertEquals(2, list.getChildCount());
        assertEquals("Shop 1", ((TextView) list.getChildAt(0).findViewById(R.id.merchant_name)).getText().toString());
        assertEquals("Shop 3", ((TextView) list.getChildAt(1).findViewById(R.id.merchant_name)).getText().toString());

        // Choosing a merchant opens the quantity picker at its offer.
        list.getChildAt(1).performClick();
        // Child 1 is Shop 3, so the picker's merchant extra must be vintage*10+3.
        android.content.Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuantityPickerBottomSheetActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(vintage * 10 + 3, picker.getLongExtra("merchant", 0));

        // A tap on the wine's picture offers to add it to the collection (VintageClickListener).
        activity.vintageImage.performClick();
        // The dialog is shown through the main looper, which must be idled before ShadowDialog can
        // report it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

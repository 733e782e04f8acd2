/*
 * Drives the mixed case screen under Robolectric from a case built in memory. wine() assembles
 * each case entry, the activity receives the case and its source as intent extras, and the
 * assertions read text views on the pager's page fragments. The first test checks each page's wine
 * details, the origin line, the bottle dialog, and the label shown when there is no bottle
 * picture. The second test stores a review on the test backend, polls until the page has loaded
 * it, and then follows its author link to a profile.
 */
package com.soltator.marketsection.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import backend.BackendServer;

/** A mixed case's screen shows the case's wines, one page each; a tapped wine can be rated or kept. */
@RunWith(RobolectricTestRunner.class)
public class MixedCaseFragmentTest {
    /**
     * Each call builds a fresh entry holding one bottle, so a test can change one entry's
     * quantity, region or image without touching another. The bottle picture address is built from
     * the vintage id, so every entry has its own image.
     */
    private static MixedContent wine(long id, String name, String winery, float rating, int ratings) {
        MixedContent content = new MixedContent();
        content.quantity = 1;
        content.item = new MixedCaseItem();
        VintageBackend vintage = content.item.vintage = new VintageBackend();
        vintage.id = id;
        vintage.wine = new WineBackend();
        vintage.wine.name = name;
        vintage.wine.winery = new WineBackend();
        vintage.wine.winery.name = winery;
        vintage.image = new WineImageBackend();
        vintage.image.variations = new ImageVariations();
        vintage.image.variations.bottle_large = Uri.parse("http://localhost/bottle" + id + ".png");
        vintage.statistics = new Statistics();
        vintage.statistics.ratingsAverage = rating;
        vintage.statistics.ratingsCount = ratings;
        return content;
    }

    /**
     * Throws a ClassCastException when the id names a view that is not a TextView.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theCasesWinesShowOnePageEach() throws Exception {
        BackendServer.start();
        MixedCase mixedCase = new MixedCase();
        mixedCase.contents = new ArrayList<>();
        mixedCase.contents.add(wine(501L, "Reserva", "Bodega Uno", 4.2f, 120));
        mixedCase.contents.add(wine(502L, "Crianza", "Bodega Dos", 3.9f, 1));
        // A wine from a region: its origin line (MixedCaseViews.setOriginText).
        com.soltator.databasemanager.vivinomodels.Region rioja = new com.soltator.databasemanager.vivinomodels.Region();
        rioja.setName("Rioja");
        rioja.setCountry("es");
        mixedCase.contents.get(0).item.vintage.wine.region = rioja;
        // With the region set above, this type yields the expected origin line: the country code,
        // the type, the region name and the country name.
        mixedCase.contents.get(0).item.vintage.wine.type_id = com.soltator.databasemanager.othermodels.WineType.RED;
        // Without a bottle picture, the label shows with the number of bottles.
        mixedCase.contents.get(1).item.vintage.image.variations.bottle_large = null;
        // The second page's label is expected to read "3 bottles" for this quantity.
        mixedCase.contents.get(1).quantity = 3;

        MixedCaseActivity activity = Robolectric.buildActivity(MixedCaseActivity.class,
                new Intent().putExtra("mixed_case", mixedCase).putExtra("mixed_case_source", "Banner")).setup().get();
        // Runs the queued main-thread work so the pager has created its first page before the test
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = activity.findViewById(R.id.mixed_case_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item id,
        // which here is the position. So "f0" is the first wine and "f1" the second.
        MixedCaseFragment first = (MixedCaseFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals("Reserva", text(first.getView(), R.id.wine_name));
        assertEquals("Bodega Uno", text(first.getView(), R.id.winery_name));
        // The 4.2f average shows with one decimal, and 120 ratings take the plural. The second
        // wine's single rating is expected to read "1 rating".
        assertEquals("4.2", text(first.getView(), R.id.rating));
        assertEquals("120 ratings", text(first.getView(), R.id.rating_count));
        assertEquals("es Red wine from Rioja, Spain", text(first.getView(), R.id.type_region_country));
        // The intent extra "mixed_case_source" reaches each page as its "source" argument.
        assertEquals("Banner", first.getArguments().getString("source"));
        // A tap on the bottle offers to rate the wine or add it to the wishlist or cellar.
        first.getView().findViewById(R.id.bottle_1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is dismissed before the test moves on to the second page.
        ShadowDialog.getLatestDialog().dismiss();

        // Jumping without smooth scroll and then idling the looper lets the second page fragment
        // be created under the tag "f1".
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        MixedCaseFragment second = (MixedCaseFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals("Crianza", text(second.getView(), R.id.wine_name));
        assertEquals("1 rating", text(second.getView(), R.id.rating_count));
        assertEquals("3 bottles", text(second.getView(), R.id.label_quantity));
        // With no bottle picture, the bottle view is hidden and the bottle count shows on the
        // label instead.
        assertEquals(View.GONE, second.getView().findViewById(R.id.bottle_1).getVisibility());
    }

    @Test
    public void aWinesLatestReviewShowsAndItsAuthorOpensTheirProfile() throws Exception {
        BackendServer backend = BackendServer.start();
        app.network.TestUsers.signInNewSetCurrent();
        // Takes the wine id from the clock, so it is below 10^9 and differs from run to run, and
        // uses it as the key of the review stored on the backend. The author's id is that id plus
        // one, and the profile intent must carry that value.
        long wineId = System.nanoTime() % 1000000000L;
        JsonObject review = new JsonObject(), author = new JsonObject();
        review.addProperty("id", wineId);
        review.addProperty("note", "Ripe plum and oak.");
        review.addProperty("created_at", "2026-11-02T10:00:00Z");
        author.addProperty("id", wineId + 1);
        author.addProperty("alias", "Ann Lee");
        review.add("user", author);
        // The review is stored under the wine id, and setting the vintage's wine_id below points
        // the page at it.
        backend.wines.reviews.put(wineId, new ArrayList<>(List.of(review)));
        MixedCase mixedCase = new MixedCase();
        mixedCase.contents = new ArrayList<>();
        mixedCase.contents.add(wine(503L, "Gran Reserva", "Bodega Tres", 4.4f, 80));
        mixedCase.contents.get(0).item.vintage.wine_id = wineId;

        MixedCaseActivity activity = Robolectric.buildActivity(MixedCaseActivity.class,
                new Intent().putExtra("mixed_case", mixedCase).putExtra("mixed_case_source", "Banner")).setup().get();
        MixedCaseFragment page = null;
        // The review arrives after the page, so this polls up to 250 times at 20 ms, about five
        // seconds. Each round idles the main looper and fetches the first page again, stopping
        // once the author alias is non-empty. If the alias never fills, the assertions below fail.
        for (int i = 0; i < 250 && (page == null || text(page.getView(), R.id.review_alias).isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            page = (MixedCaseFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        }
        assertEquals("Ripe plum and oak.", text(page.getView(), R.id.review_note));
        assertEquals("Ann Lee", text(page.getView(), R.id.review_alias));
        page.getView().findViewById(R.id.review_alias).performClick();
        // Clicking the alias is expected to start the profile screen, named by class name, with
        // the author's id as "arg_user_id".
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.profile.UserProfileActivity", profile.getComponent().getClassName());
        assertEquals(wineId + 1, profile.getLongExtra("arg_user_id", 0));
    }
}

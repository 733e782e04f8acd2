/*
 * Checks the top-list detail screen: which list its "TopListId" extra selects, the title that
 * fades in, the expandable description, and the wine rows with their wishlist and add actions. The
 * first test stores lists in the local database through DaoProvider. The last seeds a vintage and
 * a list on the local backend and polls until the recycler view lays out a row.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;
import com.soltator.CoreApplication;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import database.DaoProvider;
import ui.TopListAdapter;

@RunWith(RobolectricTestRunner.class)
public class TopListsDetailsActivityTest {
    /**
     * Kept in a field so the last test can seed vintages and lists into this instance.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Started before every test, including those that seed only the local database.
        backend = BackendServer.start();
    }

    @Test
    public void showsTheTopListItsExtraSelectsAndFadesItsTitleIn() {
        // Two lists are stored so that the extra has to pick the second, not merely the only list
        // present.
        DaoProvider.getTopListDao().insert(new TopList(1L, "Best reds of the year"));
        DaoProvider.getTopListDao().insert(new TopList(2L, "Bubbles under 20"));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.soltator.activities.TopListsDetailsActivity");
        intent.putExtra("TopListId", Long.valueOf(2L));
        // visible() makes the activity's window visible so its views get laid out; the title
        // colour checked below depends on that layout.
        TopListsDetailsActivity activity = Robolectric.buildActivity(TopListsDetailsActivity.class, intent).setup().visible().get();
        // The toolbar's title is the stored name of list 2.
        assertEquals("Bubbles under 20", activity.binding.toolbar.getTitle().toString());
        // Laying the app bar out reports its offset; with nothing to collapse the title is fully shown.
        TextView title = null;
        // Scans the toolbar's children for a TextView, keeping the last one found. With none,
        // title stays null and the colour check throws.
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            if (activity.binding.toolbar.getChildAt(i) instanceof TextView) title = (TextView) activity.binding.toolbar.getChildAt(i);
        }
        assertEquals(Color.WHITE, title.getCurrentTextColor());
    }

    @Test
    public void aTapOnTheDescriptionOpensItInFull() {
        // Built with no extras at all; the description check does not depend on which list is
        // shown.
        TopListsDetailsActivity activity = Robolectric.buildActivity(TopListsDetailsActivity.class).setup().get();
        // Clamped to 3 lines at first; a tap raises the limit to Integer.MAX_VALUE, which is no
        // limit.
        assertEquals(3, activity.binding.header.description.getMaxLines());
        activity.binding.header.description.performClick();
        assertEquals(Integer.MAX_VALUE, activity.binding.header.description.getMaxLines());
    }

    @Test
    public void listsTheTopListsWinesWithTheirWishlistAndAddActions() throws Exception {
        // Vintage 7701 of wine 770 is seeded on the backend so the row can show the wine's name
        // followed by the year.
        backend.wines.vintages.put(7701L, new JsonParser().parse("{\"id\": 7701, \"year\": \"2019\", \"wine\": {\"id\": 770, \"name\": \"Zinfandel Lytton\"}}").getAsJsonObject());
        // A list of another country than the tests' user, so the start page's lists stay the same for other tests.
        backend.content.topLists.put(9L, new JsonParser().parse("{\"id\": 9, \"name\": \"Old-vine Zinfandel picks\", \"country_code\": \"it\", \"vintage_ids\": [7701]}").getAsJsonObject());
        // The extra is a plain long here, id 9 of the list just seeded.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.soltator.activities.TopListsDetailsActivity").putExtra("TopListId", 9L);
        TopListsDetailsActivity activity = Robolectric.buildActivity(TopListsDetailsActivity.class, intent).setup().visible().get();
        // Polls at most 250 rounds of 20 ms until the list has a child, since the rows arrive from
        // the backend after the screen opens.
        for (int i = 0; i < 250 && activity.binding.recyclerView.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first row's holder exists only because the loop waited for a laid-out child.
        TopListAdapter.ViewHolder row = (TopListAdapter.ViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Zinfandel Lytton 2019", row.name.getText().toString());

        // The wishlist tap relabels the button and writes a local user-vintage row for the current
        // user with a wishlist time. unique() returns null when no row matches and throws when
        // several do.
        row.wishlistButton.performClick();
        assertEquals("Wishlisted", row.wishlistButton.getText().toString());
        assertNotNull(DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                UserVintageDao.Properties.Vintage_id.eq(7701L), UserVintageDao.Properties.Wishlisted_at.isNotNull()).unique());

        // Add: the add-to-collection dialog of the row's vintage, whose cellar entry opens the cellar for it.
        row.addButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // The dialog's third entry is clicked, and the started intent carries the row's vintage
        // 7701 as VINTAGE_ID.
        assertEquals(7701L, shadowOf(activity).getNextStartedActivity().getLongExtra("VINTAGE_ID", 0));
    }
}

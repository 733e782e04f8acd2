/*
 * Covers AddWineActivity in two ways: reached from the wine page's actions sheet, and opened
 * directly on an existing correction. The setup stores a matched wine and a scan before each test.
 * The fill helper builds a fresh screen from an opener intent, types a name and year and presses
 * save. The assertions then read the Corrections table, the screen's result and error state, and
 * the pages opened afterwards.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.Wine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import database.DaoProvider;
import soltator.web.app.R;

/** "Add a new wine" of the wine actions sheet: the user names the wine of a scan, which the wine page then shows. */
@RunWith(RobolectricTestRunner.class)
public class AddWineActivityTest {
    /**
     * The backend is started before any screen is built, and wine 2 is stored before the shared
     * scan setup runs.
     */
    @Before
    public void storeAScannedWine() throws java.io.IOException {
        backend.BackendServer.start();
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Matched Red", null, null, null, null, null));
        app.wine.ui.WineActionsDialogTest.storeAScannedWine();
    }

    /**
     * Each call builds a new activity from the same opener, so a second call sees whatever the
     * first one saved, not the first screen's fields.
     */
    private static AddWineActivity fill(Intent opener, String name, String year) {
        AddWineActivity screen = Robolectric.buildActivity(AddWineActivity.class, opener).setup().get();
        ((EditText) screen.findViewById(R.id.add_wine_name)).setText(name);
        ((EditText) screen.findViewById(R.id.add_wine_year)).setText(year);
        screen.findViewById(R.id.add_wine_save).performClick();
        return screen;
    }

    @Test
    public void aNewWineAddedFromTheSheetIsShownOnTheWinePage() {
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        app.wine.ui.WineActionsDialogTest.openSheet(page).getDialog().findViewById(R.id.report_incorrect_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's item starts AddWineActivity for a result; its intent is reused below so the
        // new screen gets the extras the page sent.
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();

        AddWineActivity screen = fill(opened.intent, "Clos du Jardin", "2016");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Clos du Jardin", DaoProvider.getDaoSession().getCorrectionsDao().load(10L).getWine_name());
        // Handing RESULT_OK back to the page is what makes it start the next activity read on the
        // following line.
        shadowOf(page).receiveResult(opened.intent, Activity.RESULT_OK, null);
        // The rebuilt wine page shows the user's name as the toolbar title and the year as its
        // subtitle, both taken from the correction saved for id 10.
        WineDetailActivity again = Robolectric.buildActivity(WineDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("Clos du Jardin", again.binding.toolbar.getTitle().toString());
        assertEquals("2016", again.binding.toolbar.getSubtitle().toString());
        // My Wines (as the profile's tile opens it) lists the wine under the name and year the user gave it.
        MyWinesActivity myWines = Robolectric.buildActivity(MyWinesActivity.class).setup().get();
        assertEquals(1, myWines.list.getCount());
        assertEquals("Clos du Jardin 2016", myWines.list.getItemAtPosition(0));
    }

    @Test
    public void aWineWithNoNameIsNotStoredAndAStoredOneIsOfferedForEditing() {
        DaoProvider.getDaoSession().getCorrectionsDao().insert(new Corrections(10L, "2015", "Clos du Jardin", "Domaine Vert", null, null));
        Intent opener = new Intent().putExtra("local_wine_id", 10L).putExtra("ARG_IS_FROM_ACTION_SHEET", true);
        // A name of only spaces counts as empty, so the save must be refused while the winery
        // field is still prefilled from the stored correction.
        AddWineActivity screen = fill(opener, "  ", "2016");
        assertEquals("Domaine Vert", ((EditText) screen.findViewById(R.id.add_wine_winery)).getText().toString());
        assertFalse(screen.isFinishing());
        assertNotNull(((EditText) screen.findViewById(R.id.add_wine_name)).getError());
        // The stored year is still 2015, so the refused save wrote nothing.
        assertEquals("2015", DaoProvider.getDaoSession().getCorrectionsDao().load(10L).getVintage_year());

        // An empty year is stored as null rather than as an empty string, as the assertNull below
        // requires.
        fill(opener, "Clos du Jardin Blanc", "");
        Corrections own = DaoProvider.getDaoSession().getCorrectionsDao().load(10L);
        assertEquals("Clos du Jardin Blanc", own.getWine_name());
        assertNull(own.getVintage_year());
        // Still one row: the second save updates correction 10 in place instead of adding another.
        assertEquals(1, DaoProvider.getDaoSession().getCorrectionsDao().count());
    }
}

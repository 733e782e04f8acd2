/*
 * Seeds vintages in the local database and opens the year picker for one of them. The picker must
 * list the years of that vintage's wine only, latest first, and after 500 ms put the selection
 * back on the first row.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import database.DaoProvider;

/** The wine list's year picker: the wine's years, shown once filled, the first row selected after 500 ms. */
@RunWith(RobolectricTestRunner.class)
public class EditWineForWineListActivityTest {
    @Test
    public void theWinesYearsShowWithTheFirstSelected() {
        // Vintages 3 and 4 belong to wine 2 and vintage 5 to wine 9, so the picker for vintage 3
        // shows two rows.
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2016", null, null));
        DaoProvider.getVintageDao().insert(new Vintage(4L, 2L, "2018", null, null));
        DaoProvider.getVintageDao().insert(new Vintage(5L, 9L, "2020", null, null));
        EditWineForWineListActivity picker = Robolectric.buildActivity(EditWineForWineListActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, picker.listView.getVisibility());
        assertEquals(2, picker.listView.getCount());
        // 2018 comes first even though the picker was opened for the 2016 vintage.
        assertEquals("2018", picker.listView.getItemAtPosition(0));
        picker.listView.setSelection(1);
        // The selection is moved to row 1, then 500 ms of looper time run the delayed step that
        // selects row 0 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, picker.listView.getSelectedItemPosition());
    }

    /** A vintage of the wine without a year is listed with the others. */
    @Test
    public void aVintageWithoutAYearIsListedWithTheOthers() {
        DaoProvider.getVintageDao().insert(new Vintage(13L, 12L, "2016", null, null));
        // Vintage 14 has a null year, yet it still counts as one of wine 12's two rows.
        DaoProvider.getVintageDao().insert(new Vintage(14L, 12L, null, null, null));
        EditWineForWineListActivity picker = Robolectric.buildActivity(EditWineForWineListActivity.class, new Intent().putExtra("VINTAGE_ID", 13L)).setup().get();
        assertEquals(2, picker.listView.getCount());
        assertEquals("2016", picker.listView.getItemAtPosition(0));
    }
}

/*
 * Stores a grape, opens GrapePageDetailActivity for its id, and clicks the title view. The next
 * started intent must target GrapeDetailActivity and carry the same object_id extra.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.marketsection.activities.GrapeDetailActivity;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import database.DaoProvider;

/** The grape list's page of a grape: its title opens the grape's detail page. */
@RunWith(RobolectricTestRunner.class)
public class GrapeDetailClickListenerTest {
    @Test
    public void theGrapePagesTitleOpensTheGrapesDetailPage() {
        Grape grape = new Grape();
        grape.setId(12L);
        grape.setName("Nebbiolo");
        // The grape is inserted before the page is built, so grape 12 exists while the page sets
        // itself up.
        DaoProvider.getGrapeDao().insert(grape);
        // The page learns which grape to show from the object_id extra.
        GrapePageDetailActivity page = Robolectric.buildActivity(GrapePageDetailActivity.class, new Intent().putExtra("object_id", 12L)).setup().get();

        page.findViewById(R.id.title).performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(GrapeDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id is passed on unchanged, and 0 is the default that a missing extra would give.
        assertEquals(12L, opened.getLongExtra("object_id", 0));
    }
}

/*
 * Seeds rows into the local database through DaoProvider's DAOs and drives the wine-style list and
 * the grape picker under Robolectric. Each test builds and sets up the activity, then uses the
 * list helper to lay out its ListView rows. It then clicks rows and checks one of three things:
 * the intent that was started, the selection bar's text and visibility, or the result handed back.
 */
package com.soltator.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.activities.StylePageDetailActivity;

import database.DaoProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** Picking from the wine styles and from the grapes. */
@RunWith(RobolectricTestRunner.class)
public class WinePickersTest {
    /**
     * Robolectric does not lay out a ListView's rows by itself, so populateItems must run before
     * getItemAtPosition or performItemClick can reach a row; this is why the helper is called only
     * after setup.
     */
    private static ListView list(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void theStylesAreListedByNameAndATapOpensTheStylesPage() {
        DaoProvider.getWineStyleDao().insert(new WineStyle(31L, "Tuscan Red", null, null, null, null, null, null, null));
        DaoProvider.getWineStyleDao().insert(new WineStyle(32L, "Barolo", null, null, null, null, null, null, null));
        AllWinesStylesActivity activity = Robolectric.buildActivity(AllWinesStylesActivity.class).setup().get();
        ListView styles = list(activity, R.id.styles);
        // Barolo is inserted second yet sits at position 0, so the list is ordered by name, not by
        // insertion or id. Position 1 therefore holds Tuscan Red, and the click must carry its id,
        // 31.
        assertEquals("Barolo", ((WineStyle) styles.getItemAtPosition(0)).getName());
        shadowOf(styles).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StylePageDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(31L, intent.getLongExtra("object_id", 0));
    }

    @Test
    public void chosenGrapesAreCheckedShownAndHandedBack() {
        DaoProvider.getGrapeDao().insert(new Grape(1L, "Nebbiolo", false));
        DaoProvider.getGrapeDao().insert(new Grape(2L, "Barbera", false));
        DaoProvider.getGrapeDao().insert(new Grape(3L, "Dolcetto", false));
        SelectGrapesActivity activity = Robolectric.buildActivity(SelectGrapesActivity.class).setup().get();
        ListView grapes = list(activity, R.id.grapes);
        TextView bar = activity.findViewById(R.id.selected_grapes);
        // In name order the rows are Barbera, Dolcetto, Nebbiolo, so clicks on 0 and 2 pick
        // Barbera and Nebbiolo, and the bar names them in that order. Clicking 0 again unticks
        // Barbera, which leaves Nebbiolo, id 1, as the only id handed back.
        shadowOf(grapes).performItemClick(0);
        shadowOf(grapes).performItemClick(2);
        assertEquals("Done: Barbera, Nebbiolo", bar.getText().toString());
        shadowOf(grapes).performItemClick(0);
        assertEquals("Done: Nebbiolo", bar.getText().toString());
        bar.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(new long[]{1L}, shadowOf(activity).getResultIntent().getLongArrayExtra("grape_ids"));
    }

    @Test
    public void theBarLeavesWhenNoGrapeIsLeft() {
        DaoProvider.getGrapeDao().insert(new Grape(1L, "Nebbiolo", false));
        SelectGrapesActivity activity = Robolectric.buildActivity(SelectGrapesActivity.class).setup().get();
        ListView grapes = list(activity, R.id.grapes);
        shadowOf(grapes).performItemClick(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selected_grapes).getVisibility());
        shadowOf(grapes).performItemClick(0);
        // The bar reads GONE only after the main looper has run a second's worth of posted work,
        // not right after the last untick, so the check waits for that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.selected_grapes).getVisibility());
    }
}

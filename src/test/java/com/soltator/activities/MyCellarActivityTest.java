/*
 * Seeds a wine and vintage in the local database and drives the cellar screen's plus, minus and
 * save buttons. Saving stores the count on the user's vintage row and logs each change in the
 * cellar history. The second test checks that the count never drops below 0 and that an unchanged
 * count writes no rows.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import database.DaoProvider;
import soltator.web.app.R;

import static org.robolectric.Shadows.shadowOf;

/** The cellar: how many bottles of a wine the user keeps, with what was added or drunk. */
@RunWith(RobolectricTestRunner.class)
public class MyCellarActivityTest {
    private MyCellarActivity open(Intent intent) {
        // setClass points the given intent at the cellar screen and returns it, so callers pass
        // only extras.
        return Robolectric.buildActivity(MyCellarActivity.class, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), MyCellarActivity.class)).setup().get();
    }

    @Test
    public void bottlesAddedThenDrunkAreCountedAndLogged() {
        // Wine 2 with its vintage 3, the one whose bottles are counted.
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, null, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        MyCellarActivity cellar = open(new Intent().putExtra("VINTAGE_ID", 3L));
        assertEquals("0", cellar.countText.getText().toString());
        cellar.findViewById(R.id.cellar_plus).performClick();
        cellar.findViewById(R.id.cellar_plus).performClick();
        cellar.findViewById(R.id.cellar_plus).performClick();
        // Three plus taps then save store a count of 3 with a cellared date.
        cellar.findViewById(R.id.cellar_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cellar).getResultCode());
        UserVintage wine = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Vintage_id.eq(3L)).unique();
        assertEquals(3, wine.getCellar_count());
        assertNotNull(wine.getCellared_at());

        // Reopening with the local user-vintage id makes the screen start from the stored 3.
        cellar = open(new Intent().putExtra("VINTAGE_ID", 3L).putExtra("LOCAL_USER_VINTAGE_ID", wine.getLocal_id()));
        assertEquals("3", cellar.countText.getText().toString());
        cellar.findViewById(R.id.cellar_minus).performClick();
        cellar.findViewById(R.id.cellar_save).performClick();
        assertEquals(2, DaoProvider.getUserVintageDao().load(wine.getLocal_id()).getCellar_count());
        List<UserCellar> history = DaoProvider.getUserCellarDao().loadAll();
        // One history row per save: an add of 3, then a consume of 1 from the minus tap.
        assertEquals(2, history.size());
        assertEquals(CellarHistoryType.add, history.get(0).getType());
        assertEquals(3, history.get(0).getCount());
        assertEquals(CellarHistoryType.consume, history.get(1).getType());
        assertEquals(1, history.get(1).getCount());
        assertEquals(3L, (long) history.get(1).getLocal_cellar_id());
    }

    @Test
    public void theCountStopsAtNoneAndAnUnchangedCountLogsNothing() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        MyCellarActivity cellar = open(new Intent().putExtra("VINTAGE_ID", 3L));
        // Minus at 0 leaves the count at 0.
        cellar.findViewById(R.id.cellar_minus).performClick();
        assertEquals("0", cellar.countText.getText().toString());
        cellar.findViewById(R.id.cellar_save).performClick();
        // Saving the unchanged 0 creates neither a history row nor a user-vintage row.
        assertEquals(0, DaoProvider.getUserCellarDao().count());
        assertEquals(0, DaoProvider.getUserVintageDao().count());
    }
}

package com.soltator.databasemanager.vivinomodels;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    private static int countTables(Database db) {
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void dropsAndCreatesEveryTable() {
        Database db = DaoProvider.getDatabase();
        assertEquals(95, countTables(db));
        DaoMaster.dropAllTables(db, false);
        assertEquals(0, countTables(db));
        DaoMaster.createAllTables(db, false);
        assertEquals(95, countTables(db));
    }

    @Test
    public void countryRoundTripsWithItsRegions() {
        Region piemonte = new Region(10L, "Piemonte", "it", null, 3);
        Region toscana = new Region(11L, "Toscana", "it", null, 5);
        DaoProvider.getRegionDao().insertInTx(Arrays.asList(piemonte, toscana, new Region(12L, "Rioja", "es", null, 0)));
        Country italy = new Country(null, "it", "Italy", "italy", 2, 10L, 20L, 30L, null);
        italy.setLargestRegion(toscana);
        long key = DaoProvider.getCountryDao().insert(italy);

        DaoSession fresh = new DaoMaster(DaoProvider.getDatabase()).newSession(IdentityScopeType.None);
        Country loaded = fresh.getCountryDao().loadDeep(key);
        assertEquals("Italy", loaded.getName());
        assertEquals(30L, loaded.getWines_count());
        assertEquals("Toscana", loaded.getLargestRegion().getName());
        assertEquals(2, loaded.getRegions().size());
        assertEquals("Toscana", fresh.getCountryDao().load(key).getLargestRegion().getName());
    }
}

/*
 * Checks the greenDAO schema through DaoProvider's database in three ways. DaoMaster must drop and
 * recreate all 95 counted tables, and each virt_ full-text table must follow inserts, updates,
 * replaces and deletes on its base table. A Country saved with its largest region must also come
 * back whole through a session that has no identity cache.
 */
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

    /**
     * Counts only entity tables, excluding SQLite's internal tables, Android's metadata table and
     * the full-text virt_ tables, along with the helper tables that share their prefix.
     */
    private static int countTables(Database db) {
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'virt_%' AND name != 'android_metadata'", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void dropsAndCreatesEveryTable() {
        Database db = DaoProvider.getDatabase();
        assertEquals(95, countTables(db));
        // The count drops to 0 and then returns to 95, which shows that every counted table is
        // removed and recreated.
        DaoMaster.dropAllTables(db, false);
        assertEquals(0, countTables(db));
        DaoMaster.createAllTables(db, false);
        assertEquals(95, countTables(db));
    }

    /**
     * Joins the base table to its virt_ twin on rowid, binds the words as a MATCH argument, and
     * returns the first ID, or -1 when nothing matches. The table name is concatenated into the
     * query, so it must be an existing table.
     */
    private static long match(String table, String words) {
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT T.ID FROM " + table + " T JOIN virt_" + table
                + " V ON V.rowid = T.rowid WHERE virt_" + table + " MATCH (?)", new String[]{words})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    @Test
    public void fullTextTablesFollowTheirTables() {
        Region region = new Region(383L, "Toscana", "it", null, 0);
        DaoProvider.getRegionDao().insert(region);
        // "tosc*" is a prefix query. It stops matching once the name becomes Rioja, which shows
        // that the update reached the index; "nebb*" does the same for the replace and the delete.
        assertEquals(383L, match("REGION", "tosc*"));
        region.setName("Rioja");
        DaoProvider.getRegionDao().update(region);
        assertEquals(-1L, match("REGION", "tosc*"));
        DaoProvider.getGrapeDao().insertOrReplace(new Grape(2L, "Nebbiolo", true));
        assertEquals(2L, match("GRAPE", "nebb*"));
        DaoProvider.getGrapeDao().deleteByKey(2L);
        assertEquals(-1L, match("GRAPE", "nebb*"));
    }

    @Test
    public void countryRoundTripsWithItsRegions() {
        Region piemonte = new Region(10L, "Piemonte", "it", null, 3);
        Region toscana = new Region(11L, "Toscana", "it", null, 5);
        DaoProvider.getRegionDao().insertInTx(Arrays.asList(piemonte, toscana, new Region(12L, "Rioja", "es", null, 0)));
        Country italy = new Country(null, "it", "Italy", "italy", 2, 10L, 20L, 30L, null);
        italy.setLargestRegion(toscana);
        long key = DaoProvider.getCountryDao().insert(italy);

        // A session with IdentityScopeType.None cannot return objects cached by DaoProvider's
        // session, so loadDeep and load read from the database itself.
        DaoSession fresh = new DaoMaster(DaoProvider.getDatabase()).newSession(IdentityScopeType.None);
        Country loaded = fresh.getCountryDao().loadDeep(key);
        assertEquals("Italy", loaded.getName());
        assertEquals(30L, loaded.getWines_count());
        assertEquals("Toscana", loaded.getLargestRegion().getName());
        // Of the three regions, only the two with code "it" come back for Italy; the Rioja row has
        // "es".
        assertEquals(2, loaded.getRegions().size());
        // A plain load, without the deep join, must still resolve the largest region.
        assertEquals("Toscana", fresh.getCountryDao().load(key).getLargestRegion().getName());
    }
}

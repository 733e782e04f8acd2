/*
 * Maps Corrections objects to and from the CORRECTIONS table, whose key column USER_VINTAGE_ID is
 * followed by five TEXT columns. AbstractDao uses bindValues when writing, readKey and the two
 * readEntity methods when reading a row that starts at a given cursor column, and
 * updateKeyAfterInsert to store the new row id. Bind slots, Property ordinals and cursor offsets
 * must stay in the same order as the columns in createTable.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CORRECTIONS". */
public class CorrectionsDao extends AbstractDao<Corrections, Long> {

    public static final String TABLENAME = "CORRECTIONS";

    public static class Properties {
        /**
         * Ordinals 0 to 5 give each field's position: Property n is bound to slot n + 1 and read
         * from cursor column offset + n. For example, vintage_year (ordinal 1) uses slot 2 and
         * column offset + 1.
         */
        public final static Property UserVintageId = new Property(0, Long.class, "userVintageId", true, "USER_VINTAGE_ID");
        public final static Property Vintage_year = new Property(1, String.class, "vintage_year", false, "VINTAGE_YEAR");
        public final static Property Wine_name = new Property(2, String.class, "wine_name", false, "WINE_NAME");
        public final static Property Winery_name = new Property(3, String.class, "winery_name", false, "WINERY_NAME");
        public final static Property Region_name = new Property(4, String.class, "region_name", false, "REGION_NAME");
        public final static Property Country = new Property(5, String.class, "country", false, "COUNTRY");
    }

    public CorrectionsDao(DaoConfig config) {
        super(config);
    }

    public CorrectionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_VINTAGE_ID is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns
        // one when NULL is inserted; the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CORRECTIONS\" (" +
                "\"USER_VINTAGE_ID\" INTEGER PRIMARY KEY ," +
                "\"VINTAGE_YEAR\" TEXT," +
                "\"WINE_NAME\" TEXT," +
                "\"WINERY_NAME\" TEXT," +
                "\"REGION_NAME\" TEXT," +
                "\"COUNTRY\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CORRECTIONS\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Corrections entity) {
        // Resets every slot so each field left unbound below goes in as NULL rather than as a
        // value from an earlier entity.
        stmt.clearBindings();
        Long userVintageId = entity.getUserVintageId();
        // A null key is left unbound, so SQLite picks the row id and updateKeyAfterInsert writes
        // it back.
        if (userVintageId != null) {
            stmt.bindLong(1, userVintageId);
        }
        String vintage_year = entity.getVintage_year();
        if (vintage_year != null) {
            stmt.bindString(2, vintage_year);
        }
        String wine_name = entity.getWine_name();
        if (wine_name != null) {
            stmt.bindString(3, wine_name);
        }
        String winery_name = entity.getWinery_name();
        if (winery_name != null) {
            stmt.bindString(4, winery_name);
        }
        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(5, region_name);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(6, country);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Corrections entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset; a NULL there becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Corrections readEntity(Cursor cursor, int offset) {
        // Column offset + k feeds the k-th constructor argument; with offset 3, the wine name
        // comes from column 5. Each NULL column becomes a null field.
        return new Corrections(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Corrections entity, int offset) {
        // Refills an existing object in place, using the same column order as the
        // constructor-based readEntity.
        entity.setUserVintageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVintage_year(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWine_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWinery_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegion_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountry(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(Corrections entity, long rowId) {
        // Example: inserting a row that SQLite stores as row id 42 sets userVintageId to 42 and
        // returns 42 as the key.
        entity.setUserVintageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Corrections entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getUserVintageId() : null;
    }

    @Override
    public boolean hasKey(Corrections entity) {
        // Unlike getKey, this reads the entity directly, so the entity must not be null.
        return entity.getUserVintageId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

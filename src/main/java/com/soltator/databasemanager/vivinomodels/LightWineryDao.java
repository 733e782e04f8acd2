/*
 * Stores LightWinery objects in LIGHT_WINERY, which has a key plus three nullable text columns for
 * name, region and country. createTable fixes the column order. The Property ordinals, the
 * bindValues positions (ordinal plus one) and the readEntity offsets all follow that order, so
 * adding or moving a column means changing all four together. When a key is left null on insert,
 * SQLite fills it in and updateKeyAfterInsert copies it back into the entity.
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

/** DAO for table "LIGHT_WINERY". */
public class LightWineryDao extends AbstractDao<LightWinery, Long> {

    public static final String TABLENAME = "LIGHT_WINERY";

    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, field name, whether it is the
         * primary key, and the column name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Region = new Property(2, String.class, "region", false, "REGION");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
    }

    public LightWineryDao(DaoConfig config) {
        super(config);
    }

    public LightWineryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id allows NULL, matching the nullable String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"LIGHT_WINERY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"REGION\" TEXT," +
                "\"COUNTRY\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIGHT_WINERY\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LightWinery entity) {
        // Clearing matters here because every null field is skipped, so its position must already
        // be NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // For a winery with only a name set, position 2 gets the name and positions 3 and 4 stay
        // NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(3, region);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LightWinery entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LightWinery readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so a NULL column becomes a null
        // field.
        return new LightWinery(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, LightWinery entity, int offset) {
        // Every field is overwritten, including setting it back to null when its column is NULL,
        // so no value from before the reload survives on this instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(LightWinery entity, long rowId) {
        // rowId is SQLite's row id for the new row, and it equals _id because that column is the
        // INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LightWinery entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LightWinery entity) {
        // Dereferences entity, so a null argument throws, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

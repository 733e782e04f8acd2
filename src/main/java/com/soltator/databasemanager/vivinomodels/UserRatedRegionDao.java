/*
 * Maps UserRatedRegion objects to the USER_RATED_REGION table and back. bindValues places id and
 * regionId into statement parameters 1 and 2. Both readEntity forms read them from cursor
 * positions offset and offset+1. The Properties ordinals and createTable use the same order. A
 * null id leaves key assignment to SQLite, and updateKeyAfterInsert then stores the new row id in
 * the entity.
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

/** DAO for table "USER_RATED_REGION". */
public class UserRatedRegionDao extends AbstractDao<UserRatedRegion, Long> {

    public static final String TABLENAME = "USER_RATED_REGION";

    /**
     * Ordinals 0 and 1 follow the createTable column order; regionId maps to column REGION_ID.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RegionId = new Property(1, Long.class, "regionId", false, "REGION_ID");
    }

    public UserRatedRegionDao(DaoConfig config) {
        super(config);
    }

    public UserRatedRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating an existing
        // table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RATED_REGION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"REGION_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RATED_REGION\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserRatedRegion entity) {
        // Clearing first makes every parameter skipped below bind as SQL NULL rather than an older
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // When _id is left unbound, SQLite assigns it because it is INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
        Long regionId = entity.getRegionId();
        if (regionId != null) {
            // REGION_ID allows NULL, so a null regionId is stored as NULL.
            stmt.bindLong(2, regionId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserRatedRegion entity) {
        // Lets the raw Android statement use the shared binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from position offset, the first column of this entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserRatedRegion readEntity(Cursor cursor, int offset) {
        return new UserRatedRegion(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1)
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserRatedRegion entity, int offset) {
        // Refills an existing instance, in the same column order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    public final Long updateKeyAfterInsert(UserRatedRegion entity, long rowId) {
        // Saves the row id SQLite assigned, so that the entity has a key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserRatedRegion entity) {
        // Returns null for a null entity and for one that has not been saved.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserRatedRegion entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

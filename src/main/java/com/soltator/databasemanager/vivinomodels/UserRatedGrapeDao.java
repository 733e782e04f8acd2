/*
 * Maps UserRatedGrape objects to the USER_RATED_GRAPE table and back. bindValues writes id and
 * grapeId into statement parameters 1 and 2. The readEntity forms read them from cursor positions
 * offset and offset+1. The Properties ordinals and createTable keep the same order. The key is
 * assigned by SQLite when id is null and copied back by updateKeyAfterInsert.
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

/** DAO for table "USER_RATED_GRAPE". */
public class UserRatedGrapeDao extends AbstractDao<UserRatedGrape, Long> {

    public static final String TABLENAME = "USER_RATED_GRAPE";

    /**
     * Ordinals 0 and 1 match the column order in createTable; the camel-case field grapeId maps to
     * column GRAPE_ID.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrapeId = new Property(1, Long.class, "grapeId", false, "GRAPE_ID");
    }

    public UserRatedGrapeDao(DaoConfig config) {
        super(config);
    }

    public UserRatedGrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is prefixed only when ifNotExists is true; otherwise an existing table
        // makes the call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RATED_GRAPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"GRAPE_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RATED_GRAPE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserRatedGrape entity) {
        // Clearing first makes every parameter skipped below bind as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // With _id unbound, SQLite assigns the INTEGER PRIMARY KEY on insert.
            stmt.bindLong(1, id);
        }
        Long grapeId = entity.getGrapeId();
        if (grapeId != null) {
            // GRAPE_ID allows NULL, so a null grapeId is stored as NULL.
            stmt.bindLong(2, grapeId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserRatedGrape entity) {
        // Wraps the Android statement so that it uses the shared binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at position offset, the first of this entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserRatedGrape readEntity(Cursor cursor, int offset) {
        return new UserRatedGrape(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1)
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserRatedGrape entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refills in place, with columns in the same order as the constructor form above.
        entity.setGrapeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    public final Long updateKeyAfterInsert(UserRatedGrape entity, long rowId) {
        // Writes the row id SQLite assigned into the entity for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserRatedGrape entity) {
        // Returns null for a null entity and for an unsaved one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserRatedGrape entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

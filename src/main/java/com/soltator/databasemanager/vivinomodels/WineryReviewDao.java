/*
 * Lets greenDAO's AbstractDao persist WineryReview objects in WINERY_REVIEW, a table with the _id
 * primary key as its only column. On writes, bindValues binds that id when it is set. On reads,
 * readKey and the readEntity pair take it from the cursor at offset. After an insert,
 * updateKeyAfterInsert copies SQLite's row id into the object.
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

/** DAO for table "WINERY_REVIEW". */
public class WineryReviewDao extends AbstractDao<WineryReview, Long> {

    public static final String TABLENAME = "WINERY_REVIEW";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WineryReviewDao(DaoConfig config) {
        super(config);
    }

    public WineryReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Just the INTEGER PRIMARY KEY column, so an insert with a null id stores a row that holds
        // only its assigned key.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_REVIEW\" (" +
                "\"_id\" INTEGER PRIMARY KEY );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_REVIEW\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineryReview entity) {
        // Bindings are cleared before each use so a missing id becomes NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineryReview entity) {
        // Converts the platform statement so binding logic lives in one place.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets this key be read from a cursor whose WINERY_REVIEW columns do not start at
        // position 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineryReview readEntity(Cursor cursor, int offset) {
        return new WineryReview(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)
        );
    }

    @Override
    public void readEntity(Cursor cursor, WineryReview entity, int offset) {
        // Overwrites the id of an existing instance instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(WineryReview entity, long rowId) {
        // After an insert that received row id 12, the entity's id becomes 12 and 12 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineryReview entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WineryReview entity) {
        // Needs a non-null entity, while getKey accepts null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

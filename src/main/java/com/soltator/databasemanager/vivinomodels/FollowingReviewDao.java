/*
 * Maps FollowingReview objects to the FOLLOWING_REVIEW table by extending AbstractDao. Each entity
 * field lines up with one column: _id, then REVIEW_ID, then WINE_ID. bindValues writes the fields
 * in that order, both readEntity forms read them back in that order, and the Properties ordinals
 * record that same order. After an insert, updateKeyAfterInsert copies the new row id into the
 * entity.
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

/** DAO for table "FOLLOWING_REVIEW". */
public class FollowingReviewDao extends AbstractDao<FollowingReview, Long> {

    public static final String TABLENAME = "FOLLOWING_REVIEW";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReviewId = new Property(1, Long.class, "reviewId", false, "REVIEW_ID");
        public final static Property WineId = new Property(2, Long.class, "wineId", false, "WINE_ID");
    }

    public FollowingReviewDao(DaoConfig config) {
        super(config);
    }

    public FollowingReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS, so a repeat call on an
        // existing schema does nothing, while false makes it fail if the table exists. REVIEW_ID
        // and WINE_ID have no NOT NULL, so null values round-trip.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOWING_REVIEW\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"REVIEW_ID\" INTEGER," +
                "\"WINE_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // ifExists works the same way: true makes dropping a missing table a no-op, false makes it
        // an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOWING_REVIEW\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FollowingReview entity) {
        // Clearing earlier bindings ensures a null reviewId or wineId, which skips its bind call,
        // reaches the table as NULL rather than as a value left over from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long reviewId = entity.getReviewId();
        if (reviewId != null) {
            stmt.bindLong(2, reviewId);
        }
        Long wineId = entity.getWineId();
        if (wineId != null) {
            stmt.bindLong(3, wineId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FollowingReview entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FollowingReview readEntity(Cursor cursor, int offset) {
        return new FollowingReview(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, FollowingReview entity, int offset) {
        // Updates an existing object in place; every field is assigned, so a NULL column replaces
        // a previously held value with null rather than keeping it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReviewId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWineId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(FollowingReview entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and therefore the SQLite rowid, so an insert that receives
        // rowid 9 sets id to 9 and returns 9.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FollowingReview entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FollowingReview entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

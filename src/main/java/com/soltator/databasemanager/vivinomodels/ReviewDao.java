/*
 * Maps Review objects to rows of the REVIEW table and back for greenDAO, keyed by the LOCAL_ID
 * column rather than by ID. Properties fixes each field's ordinal. That ordinal is the cursor
 * offset that readEntity reads, and one less than the statement index that bindValues writes, so
 * the CREATE TABLE column order must match both. An insert with a null LOCAL_ID leaves the value
 * to SQLite, and updateKeyAfterInsert then copies the new row id back into the entity. Entities
 * handled by a DAO built with a session receive that session in attachEntity.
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

import java.util.Date;

/** DAO for table "REVIEW". */
public class ReviewDao extends AbstractDao<Review, Long> {

    public static final String TABLENAME = "REVIEW";

    /**
     * Stays null when the config-only constructor is used, so entities attached through that DAO
     * get a null session.
     */
    private DaoSession daoSession;

    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property. ID at ordinal 1 is an ordinary nullable
         * column with no UNIQUE constraint, so rows may share an ID or lack one.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Note = new Property(2, String.class, "note", false, "NOTE");
        /**
         * Kept in an INTEGER column as epoch milliseconds, as done in bindValues and readEntity.
         */
        public final static Property Created_at = new Property(3, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Rating = new Property(4, Float.class, "rating", false, "RATING");
        public final static Property Language = new Property(5, String.class, "language", false, "LANGUAGE");
        public final static Property ActivityId = new Property(6, Long.class, "activityId", false, "ACTIVITY_ID");
        public final static Property UserId = new Property(7, Long.class, "userId", false, "USER_ID");
        public final static Property User_vintage_id = new Property(8, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public final static Property VintageId = new Property(9, Long.class, "vintageId", false, "VINTAGE_ID");
    }

    public ReviewDao(DaoConfig config) {
        super(config);
    }

    public ReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists true, a repeated call on an existing table does nothing instead of failing.
     * LOCAL_ID as INTEGER PRIMARY KEY makes it SQLite's row id, which is what lets an insert
     * assign it.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REVIEW\" (" +
                "\"LOCAL_ID\" INTEGER PRIMARY KEY ," +
                "\"ID\" INTEGER," +
                "\"NOTE\" TEXT," +
                "\"CREATED_AT\" INTEGER," +
                "\"RATING\" REAL," +
                "\"LANGUAGE\" TEXT," +
                "\"ACTIVITY_ID\" INTEGER," +
                "\"USER_ID\" INTEGER," +
                "\"USER_VINTAGE_ID\" INTEGER," +
                "\"VINTAGE_ID\" INTEGER);");
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REVIEW\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Review entity) {
        // Clearing first means any field skipped below for being null is bound as SQL NULL, rather
        // than keeping a value left on the statement from an earlier entity.
        stmt.clearBindings();
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            // Statement indexes are 1-based: ordinal 0 goes to index 1, and so on up to VINTAGE_ID
            // at index 10.
            stmt.bindLong(1, local_id);
        }
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(3, note);
        }
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // For example, a Date 1000 ms after the epoch is stored as 1000, and readEntity
            // rebuilds it with new Date(1000).
            stmt.bindLong(4, created_at.getTime());
        }
        Float rating = entity.getRating();
        if (rating != null) {
            // The Float widens to double for the REAL column, and readEntity narrows it back with
            // getFloat.
            stmt.bindDouble(5, rating);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(6, language);
        }
        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(7, activityId);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }
        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(9, user_vintage_id);
        }
        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(10, vintageId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Review entity) {
        // Wraps the platform statement so that both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; it is not 0 when the row
        // comes from a join. LOCAL_ID sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Review readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so that SQL NULL becomes a null field instead of
        // 0. The argument order must match both the Review constructor and the Properties
        // ordinals.
        return new Review(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)),
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Review entity, int offset) {
        // Refills an existing Review in place, using the same column-to-field mapping as the
        // constructing overload.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNote(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setRating(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setLanguage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setActivityId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUser_vintage_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setVintageId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    public final Long updateKeyAfterInsert(Review entity, long rowId) {
        // rowId is the value SQLite gave LOCAL_ID, so after an insert hasKey is true and getKey
        // returns this value.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Review entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.getLocal_id() : null;
    }

    @Override
    public boolean hasKey(Review entity) {
        // Unlike getKey, this reads the entity without a null check, so it expects a non-null
        // entity.
        return entity.getLocal_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Review entity) {
        // The base attach runs first, then the entity is handed this DAO's session so it can reach
        // other DAOs later.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

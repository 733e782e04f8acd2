/*
 * Maps UserStatistics objects to and from the USER_STATISTICS table through greenDAO's
 * AbstractDao, keyed by the Long in the _id column. Properties, createTable, bindValues and both
 * readEntity methods share one column order: key, followers, followings, ratings, activity
 * stories, wishlist. A statement parameter is that position plus one, and a cursor index is that
 * position plus the offset. Writes go through bindValues and reads through readEntity. Each entity
 * the base class attaches receives this DAO's session, so its refresh can reach back here.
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

/** DAO for table "USER_STATISTICS". */
public class UserStatisticsDao extends AbstractDao<UserStatistics, Long> {

    public static final String TABLENAME = "USER_STATISTICS";

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached entities receive a null session.
     */
    private DaoSession daoSession;

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinal must match the column's position in createTable and in both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Followers_count = new Property(1, int.class, "followers_count", false, "FOLLOWERS_COUNT");
        public final static Property Followings_count = new Property(2, int.class, "followings_count", false, "FOLLOWINGS_COUNT");
        public final static Property Ratings_count = new Property(3, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public final static Property Activity_stories_count = new Property(4, int.class, "activity_stories_count", false, "ACTIVITY_STORIES_COUNT");
        public final static Property Wishlist_count = new Property(5, Integer.class, "wishlist_count", false, "WISHLIST_COUNT");
    }

    public UserStatisticsDao(DaoConfig config) {
        super(config);
    }

    public UserStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id SQLite's rowid, which is why updateKeyAfterInsert can copy
        // the insert's row id into the entity. The int counts are NOT NULL while the Integer
        // counts allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_STATISTICS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"FOLLOWERS_COUNT\" INTEGER NOT NULL ," +
                "\"FOLLOWINGS_COUNT\" INTEGER NOT NULL ," +
                "\"RATINGS_COUNT\" INTEGER," +
                "\"ACTIVITY_STORIES_COUNT\" INTEGER NOT NULL ," +
                "\"WISHLIST_COUNT\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_STATISTICS\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserStatistics entity) {
        // Bindings persist on a reused statement, so they are cleared first; a null field below
        // then leaves its parameter unbound and is stored as NULL rather than as an earlier
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFollowers_count());
        stmt.bindLong(3, entity.getFollowings_count());
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            stmt.bindLong(4, ratings_count);
        }
        stmt.bindLong(5, entity.getActivity_stories_count());
        Integer wishlist_count = entity.getWishlist_count();
        if (wishlist_count != null) {
            stmt.bindLong(6, wishlist_count);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserStatistics entity) {
        // Wraps the platform statement so that both overloads share one mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which holds the key; a NULL
        // key reads back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserStatistics readEntity(Cursor cursor, int offset) {
        // The int fields are read without an isNull check because their columns are NOT NULL; the
        // Integer fields at offsets 3 and 5 check for NULL first.
        return new UserStatistics(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5)
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserStatistics entity, int offset) {
        // Overwrites every field of an existing object in place, using the same positions as the
        // constructor-based variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFollowers_count(cursor.getInt(offset + 1));
        entity.setFollowings_count(cursor.getInt(offset + 2));
        entity.setRatings_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setActivity_stories_count(cursor.getInt(offset + 4));
        entity.setWishlist_count(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(UserStatistics entity, long rowId) {
        // Example: an insert that SQLite gives row id 42 sets the entity's id to 42 and returns 42
        // as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserStatistics entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserStatistics entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(UserStatistics entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity and gives it the session that its refresh
        // method depends on.
        entity.__setDaoSession(daoSession);
    }
}

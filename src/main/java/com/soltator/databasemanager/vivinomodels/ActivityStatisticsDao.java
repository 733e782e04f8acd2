/*
 * Maps ActivityStatistics to the ACTIVITY_STATISTICS table: _id at column 0, then the comment and
 * like counts at 1 and 2. That order holds throughout Properties, the table, bindValues and
 * readEntity. The counts are NOT NULL ints, always bound and read as plain numbers. Only the key
 * may be null, until an insert fills it in.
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

/** DAO for table "ACTIVITY_STATISTICS". */
public class ActivityStatisticsDao extends AbstractDao<ActivityStatistics, Long> {

    public static final String TABLENAME = "ACTIVITY_STATISTICS";

    private DaoSession daoSession;

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The int type matches the NOT NULL column and the unchecked getInt in readEntity.
         */
        public final static Property Comments_count = new Property(1, int.class, "comments_count", false, "COMMENTS_COUNT");
        public final static Property Likes_count = new Property(2, int.class, "likes_count", false, "LIKES_COUNT");
    }

    public ActivityStatisticsDao(DaoConfig config) {
        super(config);
    }

    public ActivityStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true an existing table stays as it is, data included.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_STATISTICS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"COMMENTS_COUNT\" INTEGER NOT NULL ," +
                "\"LIKES_COUNT\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_STATISTICS\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ActivityStatistics entity) {
        // Clears old bindings so an entity without an id binds NULL at 1 and SQLite picks the row
        // id, instead of keeping a previous entity's key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The counts are bound unconditionally; a zero count stores 0.
        stmt.bindLong(2, entity.getComments_count());
        stmt.bindLong(3, entity.getLikes_count());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ActivityStatistics entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActivityStatistics readEntity(Cursor cursor, int offset) {
        // The counts are read with getInt directly, relying on the NOT NULL columns.
        return new ActivityStatistics(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, ActivityStatistics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComments_count(cursor.getInt(offset + 1));
        entity.setLikes_count(cursor.getInt(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(ActivityStatistics entity, long rowId) {
        // Example: inserting an entity with a null id at row id 5 sets its id to 5 and returns 5
        // as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActivityStatistics entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ActivityStatistics entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(ActivityStatistics entity) {
        super.attachEntity(entity);
        // Gives the attached entity the session, so its refresh can reach this DAO.
        entity.__setDaoSession(daoSession);
    }
}

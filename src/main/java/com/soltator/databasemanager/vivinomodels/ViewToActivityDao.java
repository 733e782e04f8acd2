/*
 * Maps ViewToActivity objects to the three-column VIEW_TO_ACTIVITY table through greenDAO's
 * AbstractDao. All three columns are nullable, and each is null-checked when bound and when read,
 * so nulls survive the round trip. The Properties ordinals, the bind indices and the cursor
 * offsets follow the same order: _id, ACTIVITY_ID, VIEW.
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

/** DAO for table "VIEW_TO_ACTIVITY". */
public class ViewToActivityDao extends AbstractDao<ViewToActivity, Long> {

    public static final String TABLENAME = "VIEW_TO_ACTIVITY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ActivityId = new Property(1, Long.class, "activityId", false, "ACTIVITY_ID");
        public final static Property View = new Property(2, Integer.class, "view", false, "VIEW");
    }

    public ViewToActivityDao(DaoConfig config) {
        super(config);
    }

    public ViewToActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, so repeated setup does not fail on an existing table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with a null id lets SQLite
        // pick the key.
        db.execSQL("CREATE TABLE " + constraint + "\"VIEW_TO_ACTIVITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"ACTIVITY_ID\" INTEGER," +
                "\"VIEW\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIEW_TO_ACTIVITY\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ViewToActivity entity) {
        // Clearing first keeps a previous entity's values out of the parameters this entity leaves
        // null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(2, activityId);
        }
        Integer view = entity.getView();
        if (view != null) {
            // Index 3 is one past the View property's ordinal 2, because bind indices start at 1
            // while ordinals start at 0.
            stmt.bindLong(3, view);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ViewToActivity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0, where offset is the position at which this entity's
        // columns begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ViewToActivity readEntity(Cursor cursor, int offset) {
        return new ViewToActivity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, ViewToActivity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setView(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(ViewToActivity entity, long rowId) {
        // Copies the row id that SQLite returned into the entity, e.g. an id that is null before
        // the insert and 7 after it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ViewToActivity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ViewToActivity entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

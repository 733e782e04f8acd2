/*
 * Maps Activity objects to the ACTIVITY table for greenDAO, with _id at 0, OBJECT_ID at 1 and
 * USER_CONTEXT_ID at 2. Properties, createTable, bindValues and readEntity must keep that same
 * column order. Reads and writes keep null as SQL NULL. Attaching an entity hands it the session
 * that its lazy relation getters load through.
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

/** DAO for table "ACTIVITY". */
public class ActivityDao extends AbstractDao<Activity, Long> {

    public static final String TABLENAME = "ACTIVITY";

    /**
     * Set only by the two-argument constructor; attachEntity passes it on, so with the
     * one-argument constructor entities get a null session.
     */
    private DaoSession daoSession;

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Object_id = new Property(1, Long.class, "object_id", false, "OBJECT_ID");
        public final static Property User_context_id = new Property(2, Long.class, "user_context_id", false, "USER_CONTEXT_ID");
    }

    public ActivityDao(DaoConfig config) {
        super(config);
    }

    public ActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists, so repeating
        // schema setup is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns the row id when the key is left
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"OBJECT_ID\" INTEGER," +
                "\"USER_CONTEXT_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Activity entity) {
        // A prepared statement may be reused, and a null field skips its bind; without the clear
        // it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long object_id = entity.getObject_id();
        if (object_id != null) {
            stmt.bindLong(2, object_id);
        }
        Long user_context_id = entity.getUser_context_id();
        if (user_context_id != null) {
            stmt.bindLong(3, user_context_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Activity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column of the first property; the other two follow at offset + 1
        // and offset + 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Activity readEntity(Cursor cursor, int offset) {
        return new Activity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Activity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObject_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_context_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(Activity entity, long rowId) {
        // After an insert the SQLite row id becomes the entity's key, so an entity inserted
        // without an id has one afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Activity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Activity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Activity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

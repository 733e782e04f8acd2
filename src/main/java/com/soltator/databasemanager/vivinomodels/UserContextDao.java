/*
 * Maps UserContext objects to the two-column USER_CONTEXT table and back. bindValues writes id and
 * like_id into statement parameters 1 and 2. The readEntity forms read the same columns from
 * cursor positions offset and offset+1. The schema, the Properties ordinals and these positions
 * share one order.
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

/** DAO for table "USER_CONTEXT". */
public class UserContextDao extends AbstractDao<UserContext, Long> {

    public static final String TABLENAME = "USER_CONTEXT";

    /**
     * Ordinals 0 and 1 match the column order in createTable; only Id is the primary key, mapped
     * to _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Like_id = new Property(1, Long.class, "like_id", false, "LIKE_ID");
    }

    public UserContextDao(DaoConfig config) {
        super(config);
    }

    public UserContextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating an existing
        // table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CONTEXT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"LIKE_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CONTEXT\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserContext entity) {
        // Clears earlier bindings, so a null field skipped below is stored as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // When id is null, _id (INTEGER PRIMARY KEY) stays unbound and SQLite assigns it on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long like_id = entity.getLike_id();
        // like_id has no NOT NULL constraint, so leaving it unbound stores NULL.
        if (like_id != null) {
            stmt.bindLong(2, like_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserContext entity) {
        // Lets the plain Android statement go through the shared binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserContext readEntity(Cursor cursor, int offset) {
        return new UserContext(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1)
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserContext entity, int offset) {
        // Refills an existing instance instead of creating one; the column order matches the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLike_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    public final Long updateKeyAfterInsert(UserContext entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that later updates target the right
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserContext entity) {
        // Returns null for a null entity and for one that has not been saved.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserContext entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

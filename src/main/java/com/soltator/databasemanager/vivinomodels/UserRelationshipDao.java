/*
 * Maps UserRelationship objects to the USER_RELATIONSHIP table and back. Its two boolean flags are
 * stored as INTEGER 1 or 0 in NOT NULL columns. bindValues fills statement parameters 1 to 3, and
 * the readEntity forms read cursor positions offset to offset+2 in the same order as Properties
 * and createTable. When id is null, SQLite assigns the key on insert and updateKeyAfterInsert
 * copies it back.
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

/** DAO for table "USER_RELATIONSHIP". */
public class UserRelationshipDao extends AbstractDao<UserRelationship, Long> {

    public static final String TABLENAME = "USER_RELATIONSHIP";

    /**
     * Ordinals 0 to 2 match the createTable column order; both flags are primitive booleans.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Follow_requested = new Property(1, boolean.class, "follow_requested", false, "FOLLOW_REQUESTED");
        public final static Property Is_followed_by_me = new Property(2, boolean.class, "is_followed_by_me", false, "IS_FOLLOWED_BY_ME");
    }

    public UserRelationshipDao(DaoConfig config) {
        super(config);
    }

    public UserRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is included only when ifNotExists is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both flag columns are NOT NULL because the fields are primitive and always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RELATIONSHIP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"FOLLOW_REQUESTED\" INTEGER NOT NULL ," +
                "\"IS_FOLLOWED_BY_ME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RELATIONSHIP\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserRelationship entity) {
        // Clears leftover bindings so that an unbound id goes in as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound INTEGER PRIMARY KEY column lets SQLite choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound: true is stored as 1 and false as 0.
        stmt.bindLong(2, entity.getFollow_requested() ? 1L: 0L);
        stmt.bindLong(3, entity.getIs_followed_by_me() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserRelationship entity) {
        // Wraps the Android statement so that it uses the shared binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at position offset, the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserRelationship readEntity(Cursor cursor, int offset) {
        return new UserRelationship(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getShort(offset + 1) != 0,
            cursor.getShort(offset + 2) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserRelationship entity, int offset) {
        // Refills an existing instance, decoding the flags the same way as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFollow_requested(cursor.getShort(offset + 1) != 0);
        entity.setIs_followed_by_me(cursor.getShort(offset + 2) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(UserRelationship entity, long rowId) {
        // Records the row id SQLite assigned, so that later updates reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserRelationship entity) {
        // Returns null for a null entity and for an unsaved one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserRelationship entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

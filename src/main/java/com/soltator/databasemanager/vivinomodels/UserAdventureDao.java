/*
 * Maps UserAdventure link rows to the USER_ADVENTURE table for greenDAO, with _id as key and
 * USER_ID and ADVENTURE_ID as plain nullable columns. bindValues writes ordinals 0 to 2 at
 * statement indexes 1 to 3, and readEntity reads them at offset + 0 to offset + 2. An insert with
 * a null id lets SQLite assign the key, and updateKeyAfterInsert copies it into the entity.
 * Entities are then handed this DAO's session so that getAdventure can load the linked Adventure.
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

/** DAO for table "USER_ADVENTURE". */
public class UserAdventureDao extends AbstractDao<UserAdventure, Long> {

    public static final String TABLENAME = "USER_ADVENTURE";

    /**
     * Null when the config-only constructor is used; entities attached then get a null session and
     * cannot lazy-load their adventure.
     */
    private DaoSession daoSession;

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        /**
         * No foreign-key constraint is created for this column, so it may name an adventure that
         * has no row.
         */
        public final static Property Adventure_id = new Property(2, Long.class, "adventure_id", false, "ADVENTURE_ID");
    }

    public UserAdventureDao(DaoConfig config) {
        super(config);
    }

    public UserAdventureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * IF NOT EXISTS turns a repeated create into a no-op instead of an SQL error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ADVENTURE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER," +
                "\"ADVENTURE_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ADVENTURE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserAdventure entity) {
        // Clearing ensures that a null field below is inserted as NULL rather than keeping an
        // earlier entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        Long adventure_id = entity.getAdventure_id();
        if (adventure_id != null) {
            // Index 3 matches ordinal 2 plus one, the last column of the table.
            stmt.bindLong(3, adventure_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserAdventure entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserAdventure readEntity(Cursor cursor, int offset) {
        // isNull is checked per column so that NULL stays null; the argument order must match the
        // UserAdventure constructor.
        return new UserAdventure(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserAdventure entity, int offset) {
        // Refills an existing object with the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAdventure_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(UserAdventure entity, long rowId) {
        // Writes the row id SQLite chose into the entity, so hasKey is true from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserAdventure entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserAdventure entity) {
        // Reads the entity directly, so, unlike getKey, it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(UserAdventure entity) {
        // The base attach runs before the session is handed over, so the entity is registered
        // first and can then resolve its adventure.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

/*
 * Maps UserCellar objects to rows of the USER_CELLAR table and back for the greenDAO framework.
 * createTable and dropTable manage the schema. bindValues copies an entity's fields into an insert
 * or update statement, and the two readEntity forms build or refill an entity from a cursor row.
 * Property ordinals, statement parameter numbers (ordinal plus one) and cursor offsets (offset
 * plus ordinal) all follow one column order, so a new column has to go in at the same position in
 * each of them.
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

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import java.util.Date;

/** DAO for table "USER_CELLAR". */
public class UserCellarDao extends AbstractDao<UserCellar, Long> {

    public static final String TABLENAME = "USER_CELLAR";

    /**
     * Column descriptors for query conditions; each ordinal equals the column's position in
     * createTable, and only Id is flagged as the primary key, mapped to _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Local_cellar_id = new Property(1, Long.class, "local_cellar_id", false, "LOCAL_CELLAR_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property Created_at = new Property(4, Date.class, "created_at", false, "CREATED_AT");
    }

    public UserCellarDao(DaoConfig config) {
        super(config);
    }

    public UserCellarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COUNT is the only NOT NULL column, matching the primitive int field, which cannot hold
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CELLAR\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"LOCAL_CELLAR_ID\" INTEGER," +
                "\"TYPE\" TEXT," +
                "\"COUNT\" INTEGER NOT NULL ," +
                "\"CREATED_AT\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CELLAR\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserCellar entity) {
        // Clearing first turns every parameter skipped below into SQL NULL, so a null field never
        // keeps a value bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound; because _id is INTEGER PRIMARY KEY, SQLite then picks the
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long local_cellar_id = entity.getLocal_cellar_id();
        if (local_cellar_id != null) {
            stmt.bindLong(2, local_cellar_id);
        }
        CellarHistoryType type = entity.getType();
        if (type != null) {
            // The enum is stored by constant name, so renaming a CellarHistoryType constant makes
            // older rows unreadable.
            stmt.bindString(3, type.name());
        }
        stmt.bindLong(4, entity.getCount());
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Dates are stored as epoch milliseconds; a Date 1000 ms after the epoch is written as
            // 1000.
            stmt.bindLong(5, created_at.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserCellar entity) {
        // Wraps the raw Android statement so that both statement kinds share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which lets a cursor carry other
        // columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserCellar readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which is the same as the column order.
        return new UserCellar(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : CellarHistoryType.valueOf(cursor.getString(offset + 2)),
            cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4))
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserCellar entity, int offset) {
        // Refills an existing instance in place, reading each column the same way the constructor
        // form above does.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocal_cellar_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : CellarHistoryType.valueOf(cursor.getString(offset + 2)));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
    }

    @Override
    public final Long updateKeyAfterInsert(UserCellar entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so later updates and
        // deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserCellar entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserCellar entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

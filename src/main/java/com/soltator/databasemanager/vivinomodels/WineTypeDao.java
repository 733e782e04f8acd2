/*
 * Lets greenDAO's AbstractDao store and load WineType objects in the single-column WINE_TYPE
 * table. Writing goes through bindValues, which binds the id at index 1 when it is set. Reading
 * goes through readKey and readEntity, which take the id from cursor position offset.
 * updateKeyAfterInsert then puts the row id from an insert back into the object.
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

/** DAO for table "WINE_TYPE". */
public class WineTypeDao extends AbstractDao<WineType, Long> {

    public static final String TABLENAME = "WINE_TYPE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WineTypeDao(DaoConfig config) {
        super(config);
    }

    public WineTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists false gives a plain CREATE TABLE, which fails if WINE_TYPE already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_TYPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error; with true it is a no-op.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_TYPE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineType entity) {
        // Clearing first keeps a previous entity's id from being reused when this one's id is
        // null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineType entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The column is checked for NULL before getLong, so an empty key comes back as null rather
        // than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineType readEntity(Cursor cursor, int offset) {
        return new WineType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)
        );
    }

    @Override
    public void readEntity(Cursor cursor, WineType entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(WineType entity, long rowId) {
        // Writes the id into the entity and also returns it, so the caller gets the same key the
        // entity now holds.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineType entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WineType entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps FoodToWineStyle objects to FOOD_TO_WINE_STYLE, whose only column is the integer key _id.
 * Every method therefore moves that single value between entity, statement and cursor. bindValues
 * fills slot 1, readKey and readEntity read column offset, and updateKeyAfterInsert copies the
 * inserted row id into the entity. createTable and dropTable manage the table.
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

/** DAO for table "FOOD_TO_WINE_STYLE". */
public class FoodToWineStyleDao extends AbstractDao<FoodToWineStyle, Long> {

    public static final String TABLENAME = "FOOD_TO_WINE_STYLE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public FoodToWineStyleDao(DaoConfig config) {
        super(config);
    }

    public FoodToWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY and so the SQLite rowid; inserting with a null id lets
        // SQLite choose the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"FOOD_TO_WINE_STYLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOOD_TO_WINE_STYLE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FoodToWineStyle entity) {
        // After this reset, a null id leaves slot 1 unbound, so the insert gets NULL and a fresh
        // rowid instead of a stale binding.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FoodToWineStyle entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL, otherwise that column as a Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FoodToWineStyle readEntity(Cursor cursor, int offset) {
        return new FoodToWineStyle(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)
        );
    }

    @Override
    public void readEntity(Cursor cursor, FoodToWineStyle entity, int offset) {
        // Refreshes an existing object's id from the cursor, setting it to null when the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(FoodToWineStyle entity, long rowId) {
        // For example, a rowid of 11 becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FoodToWineStyle entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FoodToWineStyle entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps GrapeToRegion objects to a single-column SQLite table through greenDAO's AbstractDao. The
 * static createTable and dropTable methods build the schema, bindValues writes the id into an
 * insert or update statement, and readKey and readEntity rebuild keys and objects from cursor
 * rows. Property ordinals, DDL column order, bind positions and cursor offsets all refer to the
 * same column and have to change together. When the id is null on insert, SQLite assigns one and
 * updateKeyAfterInsert stores it on the object.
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

/** DAO for table "GRAPE_TO_REGION". */
public class GrapeToRegionDao extends AbstractDao<GrapeToRegion, Long> {

    public static final String TABLENAME = "GRAPE_TO_REGION";

    public static class Properties {
        /**
         * Ordinal 0 lines up with bind index 1 and cursor column offset + 0 for the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public GrapeToRegionDao(DaoConfig config) {
        super(config);
    }

    public GrapeToRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is an INTEGER PRIMARY KEY it aliases the rowid, so a NULL insert value gets
        // a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE_TO_REGION\" (" +
                "\"_id\" INTEGER PRIMARY KEY );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE_TO_REGION\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GrapeToRegion entity) {
        // The same statement serves many entities; without clearing, a null id would reuse the
        // last bound value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GrapeToRegion entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GrapeToRegion readEntity(Cursor cursor, int offset) {
        return new GrapeToRegion(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)
        );
    }

    @Override
    public void readEntity(Cursor cursor, GrapeToRegion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(GrapeToRegion entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GrapeToRegion entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GrapeToRegion entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

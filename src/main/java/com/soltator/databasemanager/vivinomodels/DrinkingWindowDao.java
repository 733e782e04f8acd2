/*
 * Maps DrinkingWindow objects to the three-column DRINKING_WINDOW table. It does this by extending
 * AbstractDao and supplying the schema SQL and the statement binding and cursor reading for each
 * column. Writes go through bindValues, and after an insert updateKeyAfterInsert stores the
 * assigned row id in the entity. Reads go through readEntity, either into a new object or into an
 * existing one.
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

/** DAO for table "DRINKING_WINDOW". */
public class DrinkingWindowDao extends AbstractDao<DrinkingWindow, Long> {

    public static final String TABLENAME = "DRINKING_WINDOW";

    /**
     * Each ordinal is the column's position: ordinal 1 (START_YEAR) is bound at statement index 2
     * and read at cursor offset + 1. The ordinals, the CREATE TABLE column order and the indexes
     * in bindValues and readEntity must therefore stay aligned.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Start_year = new Property(1, Integer.class, "start_year", false, "START_YEAR");
        public final static Property End_year = new Property(2, Integer.class, "end_year", false, "END_YEAR");
    }

    public DrinkingWindowDao(DaoConfig config) {
        super(config);
    }

    public DrinkingWindowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRINKING_WINDOW\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"START_YEAR\" INTEGER," +
                "\"END_YEAR\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRINKING_WINDOW\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DrinkingWindow entity) {
        // Without this reset, a reused statement would keep the last entity's value in any slot
        // skipped below for a null field.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer start_year = entity.getStart_year();
        if (start_year != null) {
            // The Integer year is widened to long for binding; a null year skips this call, so the
            // column stays NULL.
            stmt.bindLong(2, start_year);
        }
        Integer end_year = entity.getEnd_year();
        if (end_year != null) {
            stmt.bindLong(3, end_year);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DrinkingWindow entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DrinkingWindow readEntity(Cursor cursor, int offset) {
        // The offset lets the same code read these columns when they do not start at cursor column
        // 0; with offset 4 it reads columns 4, 5 and 6, and each NULL becomes a null field, not 0.
        return new DrinkingWindow(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, DrinkingWindow entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart_year(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEnd_year(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(DrinkingWindow entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DrinkingWindow entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DrinkingWindow entity) {
        // Unlike getKey, this dereferences entity with no null check, so a null argument raises
        // NullPointerException; a key counts as present only when id is non-null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

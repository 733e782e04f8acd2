/*
 * Maps WineStyleLevel objects to rows of the WINE_STYLE_LEVEL table for greenDAO's AbstractDao,
 * which drives the calls here. bindValues fills insert and update statements. readKey and the two
 * readEntity methods turn cursor rows back into keys and objects. updateKeyAfterInsert copies the
 * generated row id into the object. All of these share column positions, so the Properties
 * ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must stay in
 * step.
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

/** DAO for table "WINE_STYLE_LEVEL". */
public class WineStyleLevelDao extends AbstractDao<WineStyleLevel, Long> {

    public static final String TABLENAME = "WINE_STYLE_LEVEL";

    /**
     * Column descriptors for queries, where each ordinal is the column's position: Name at ordinal
     * 1 is bound at index 2 and read at offset + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Thresholds_ratings_count = new Property(2, int.class, "thresholds_ratings_count", false, "THRESHOLDS_RATINGS_COUNT");
    }

    public WineStyleLevelDao(DaoConfig config) {
        super(config);
    }

    public WineStyleLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "WINE_STYLE_LEVEL" (...), so running it when the table already exists does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_LEVEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"THRESHOLDS_RATINGS_COUNT\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_LEVEL\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineStyleLevel entity) {
        // Statements are reused, so old bindings are cleared first; a slot skipped below for a
        // null value then goes in as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns a new row id to the INTEGER PRIMARY
        // KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // The count is a primitive int and is always bound, matching the NOT NULL column.
        stmt.bindLong(3, entity.getThresholds_ratings_count());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineStyleLevel entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, which lets the same code read
        // a row that holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineStyleLevel readEntity(Cursor cursor, int offset) {
        return new WineStyleLevel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getInt(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleLevel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check here, because the column is NOT NULL and the field is a primitive int.
        entity.setThresholds_ratings_count(cursor.getInt(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(WineStyleLevel entity, long rowId) {
        // Stores the row id SQLite generated on insert, so the entity then reports hasKey true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStyleLevel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WineStyleLevel entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

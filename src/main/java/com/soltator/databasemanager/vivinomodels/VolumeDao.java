/*
 * Maps Volume objects to the VOLUME table of _id keys and names. Beyond creating the table,
 * createTable also fills it with fixed rows. Reads and writes go through bindValues, readKey and
 * readEntity, with the name at column index 1 after the key. New rows take their key from SQLite's
 * row id.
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

/** DAO for table "VOLUME". */
public class VolumeDao extends AbstractDao<Volume, Long> {

    public static final String TABLENAME = "VOLUME";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public VolumeDao(DaoConfig config) {
        super(config);
    }

    public VolumeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOLUME\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT);");
        // The bottle sizes that a price is given in (the price screen, the review's price row).
        String[] sizes = {"Bottle (0.75 l)", "Half bottle (0.375 l)", "Magnum (1.5 l)"};
        // Ids follow array order, so the first size gets _id 1, the second 2 and the third 3;
        // reordering the array changes which id names which size.
        for (int i = 0; i < sizes.length; i++) {
            // INSERT OR IGNORE skips any row whose _id is already taken, so a repeat call with
            // ifNotExists true neither duplicates nor overwrites existing names.
            db.execSQL("INSERT OR IGNORE INTO \"VOLUME\" (\"_id\", \"NAME\") VALUES (?, ?)", new Object[]{i + 1, sizes[i]});
        }
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOLUME\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Volume entity) {
        // Clearing first stops a null name from keeping an earlier row's value at position 2.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Volume entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Volume readEntity(Cursor cursor, int offset) {
        // The order here, key then name, must match the column order in createTable and the
        // indexes in Properties.
        return new Volume(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Volume entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public final Long updateKeyAfterInsert(Volume entity, long rowId) {
        // For a Volume inserted with a null id, rowId is the key SQLite chose, and the entity
        // keeps it from here on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Volume entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Volume entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Persists Place objects in the PLACE table through greenDAO. Unlike the other tables here, the
 * key column is LOCAL_ID, and the entity's id field is a plain ID column. createTable and
 * dropTable manage the schema, and bindValues and readEntity move local_id, id and name in that
 * column order. getKey, hasKey and updateKeyAfterInsert all work on local_id.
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

/** DAO for table "PLACE". */
public class PlaceDao extends AbstractDao<Place, Long> {

    public static final String TABLENAME = "PLACE";

    public static class Properties {
        /**
         * The primary-key flag sits on Local_id, so greenDAO lookups such as load use local_id and
         * never id.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        /**
         * A plain data column literally named ID. Price.getLocal_location loads places by key, so
         * it matches local_id, not this value.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public PlaceDao(DaoConfig config) {
        super(config);
    }

    public PlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCAL_ID INTEGER PRIMARY KEY aliases the rowid, so an insert with no local_id bound gets
        // a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"PLACE\" (" +
                "\"LOCAL_ID\" INTEGER PRIMARY KEY ," +
                "\"ID\" INTEGER," +
                "\"NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLACE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Place entity) {
        // Clearing first makes a null local_id, id or name bind as SQL NULL instead of a leftover
        // value.
        stmt.clearBindings();
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Place entity) {
        // Wraps the Android statement so both overloads share one binding method.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset 0, the LOCAL_ID column, not from ID at offset 1.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Place readEntity(Cursor cursor, int offset) {
        return new Place(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Place entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor form.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(Place entity, long rowId) {
        // The new rowid goes into local_id; the id field is left as it was.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Place entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getLocal_id() : null;
    }

    @Override
    public boolean hasKey(Place entity) {
        return entity.getLocal_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

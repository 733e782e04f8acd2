/*
 * Persists Merchant objects in the MERCHANT table through greenDAO, keyed by the Long _id.
 * createTable and dropTable manage the schema. bindValues writes the four fields in column order,
 * readKey and readEntity read them back from a cursor starting at an offset, and
 * updateKeyAfterInsert stores the new row id on the entity. Status is the one column that is never
 * null, and both directions treat it that way.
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

/** DAO for table "MERCHANT". */
public class MerchantDao extends AbstractDao<Merchant, Long> {

    public static final String TABLENAME = "MERCHANT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        /**
         * int.class rather than Integer marks the property as non-nullable, matching STATUS
         * INTEGER NOT NULL.
         */
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
    }

    public MerchantDao(DaoConfig config) {
        super(config);
    }

    public MerchantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with the id left unbound
        // gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"MERCHANT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"COUNTRY\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MERCHANT\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Merchant entity) {
        // Clearing ensures that a null name, country or id is sent as SQL NULL instead of a value
        // bound for a previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
        // Bound without a null check because the getter returns a primitive. An entity whose
        // status was never set stores 0.
        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Merchant entity) {
        // Wraps the Android statement so both overloads go through the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Merchant readEntity(Cursor cursor, int offset) {
        // STATUS is read with getInt and no isNull test, which relies on the NOT NULL column
        // always holding a value.
        return new Merchant(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Merchant entity, int offset) {
        // Fills an existing object in place with the same offsets as the constructor form, so the
        // two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(Merchant entity, long rowId) {
        // rowId is the new row's rowid, equal to its _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Merchant entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Merchant entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

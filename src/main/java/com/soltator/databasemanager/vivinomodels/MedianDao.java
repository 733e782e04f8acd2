/*
 * Maps Median objects to rows of the MEDIAN table through greenDAO's AbstractDao, keyed by the
 * Long row id. createTable and dropTable build or remove the schema. bindValues fills statements
 * in column order, while readKey and the two readEntity methods turn cursor rows back into objects
 * from a given column offset. updateKeyAfterInsert copies the new SQLite row id into the entity.
 * The availability type is kept as the text name of its enum constant.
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

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

/** DAO for table "MEDIAN". */
public class MedianDao extends AbstractDao<Median, Long> {

    public static final String TABLENAME = "MEDIAN";

    public static class Properties {
        /**
         * Each Property ordinal equals the cursor offset read in readEntity and the statement
         * index minus one, so reordering columns means changing all three together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, Float.class, "amount", false, "AMOUNT");
        /**
         * Declared as String because the column holds PriceAvailabilityType.name() rather than the
         * enum itself.
         */
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }

    public MedianDao(DaoConfig config) {
        super(config);
    }

    public MedianDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column SQLite's rowid alias, so inserting with no id
        // bound lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"AMOUNT\" REAL," +
                "\"TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIAN\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Median entity) {
        // Clearing first leaves every skipped null field bound as SQL NULL rather than a value
        // left over from an earlier entity on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Float amount = entity.getAmount();
        if (amount != null) {
            // The Float widens to double for the REAL column, and getFloat narrows it again on
            // read.
            stmt.bindDouble(2, amount);
        }
        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type.name());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Median entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Median readEntity(Cursor cursor, int offset) {
        // Text that matches no PriceAvailabilityType constant makes valueOf throw
        // IllegalArgumentException.
        return new Median(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1),
            cursor.isNull(offset + 2) ? null : PriceAvailabilityType.valueOf(cursor.getString(offset + 2))
        );
    }

    @Override
    public void readEntity(Cursor cursor, Median entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor form, so
        // the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : PriceAvailabilityType.valueOf(cursor.getString(offset + 2)));
    }

    @Override
    public final Long updateKeyAfterInsert(Median entity, long rowId) {
        // rowId is the new row's SQLite rowid, which here is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Median entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Median entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

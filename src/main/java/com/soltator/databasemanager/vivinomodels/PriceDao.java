/*
 * Maps Price entities to and from the PRICE table for greenDAO, keyed by the _id column.
 * createTable and dropTable manage the schema. bindValues writes six fields to statement positions
 * 1 to 6, and the readEntity methods read them back from a cursor starting at the given offset;
 * all of them follow the order in Properties. amount is a Float held in a REAL column, currency is
 * stored as its code text, and bottle type and location are integer ids. attachEntity passes the
 * session to each entity it attaches.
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

import java.util.Currency;

/** DAO for table "PRICE". */
public class PriceDao extends AbstractDao<Price, Long> {

    public static final String TABLENAME = "PRICE";

    /**
     * Set only by the two-argument constructor; attachEntity forwards it, possibly null, to each
     * entity.
     */
    private DaoSession daoSession;

    public static class Properties {
        /**
         * The key column is named _id, not ID; the Property name and createTable must agree.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, Float.class, "amount", false, "AMOUNT");
        public final static Property Bottle_quantity = new Property(2, Integer.class, "bottle_quantity", false, "BOTTLE_QUANTITY");
        public final static Property Currency = new Property(3, String.class, "currency", false, "CURRENCY");
        public final static Property Bottle_type_id = new Property(4, Long.class, "bottle_type_id", false, "BOTTLE_TYPE_ID");
        public final static Property LocationId = new Property(5, Long.class, "locationId", false, "LOCATION_ID");
    }

    public PriceDao(DaoConfig config) {
        super(config);
    }

    public PriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"AMOUNT\" REAL," +
                "\"BOTTLE_QUANTITY\" INTEGER," +
                "\"CURRENCY\" TEXT," +
                "\"BOTTLE_TYPE_ID\" INTEGER," +
                "\"LOCATION_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Price entity) {
        // Prevents a null field from inheriting the previous entity's value when the statement is
        // reused.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Float amount = entity.getAmount();
        if (amount != null) {
            // The float is widened to double for the REAL column, and readEntity narrows it back
            // with getFloat. Values a float holds exactly, such as 12.5, come back unchanged.
            stmt.bindDouble(2, amount);
        }
        Integer bottle_quantity = entity.getBottle_quantity();
        if (bottle_quantity != null) {
            // The Integer is widened to long for binding; getInt reads it back as an int.
            stmt.bindLong(3, bottle_quantity);
        }
        Currency currency = entity.getCurrency();
        if (currency != null) {
            // Only the code text is stored. Currency.getInstance in readEntity throws
            // IllegalArgumentException if a stored code is not a known currency.
            stmt.bindString(4, currency.getCurrencyCode());
        }
        Long bottle_type_id = entity.getBottle_type_id();
        if (bottle_type_id != null) {
            stmt.bindLong(5, bottle_type_id);
        }
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(6, locationId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Price entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Price readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order 0 to 5, so each offset lines up with its
        // parameter position.
        return new Price(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : Currency.getInstance(cursor.getString(offset + 3)),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Price entity, int offset) {
        // Refills an existing Price in place; every column, including the key, is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setBottle_quantity(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCurrency(cursor.isNull(offset + 3) ? null : Currency.getInstance(cursor.getString(offset + 3)));
        entity.setBottle_type_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLocationId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(Price entity, long rowId) {
        // Writes the new row id back; _id as INTEGER PRIMARY KEY is SQLite's rowid, so the two are
        // the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Price entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Price entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Price entity) {
        super.attachEntity(entity);
        // Without this, the entity's session stays unset.
        entity.__setDaoSession(daoSession);
    }
}

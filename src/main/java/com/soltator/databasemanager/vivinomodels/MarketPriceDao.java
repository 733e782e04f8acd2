/*
 * Persists MarketPrice objects in MARKET_PRICE, which has two REAL amount columns and a TEXT
 * column for the availability type. The floats go out through bindDouble and come back through
 * getFloat. The enum goes out as name() and comes back through valueOf, so the text in TYPE must
 * be the exact name of a current PriceAvailabilityType constant. The column order is key, AMOUNT,
 * DISCOUNTED_FROM, TYPE. createTable, the Property ordinals, bind positions 1 to 4 and cursor
 * offsets 0 to 3 all share this order.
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

/** DAO for table "MARKET_PRICE". */
public class MarketPriceDao extends AbstractDao<MarketPrice, Long> {

    public static final String TABLENAME = "MARKET_PRICE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, Float.class, "amount", false, "AMOUNT");
        public final static Property Discounted_from = new Property(2, Float.class, "discounted_from", false, "DISCOUNTED_FROM");
        /**
         * Declared as String because the column holds the enum's name rather than the enum itself,
         * so conditions on this property compare against text.
         */
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }

    public MarketPriceDao(DaoConfig config) {
        super(config);
    }

    public MarketPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MARKET_PRICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"AMOUNT\" REAL," +
                "\"DISCOUNTED_FROM\" REAL," +
                "\"TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKET_PRICE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MarketPrice entity) {
        // Clearing first makes each skipped null field bind as NULL rather than keep a value from
        // an earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Float amount = entity.getAmount();
        if (amount != null) {
            // The Float is widened to double for binding, so 12.5f binds as 12.5, and getFloat
            // narrows it back when the row is read.
            stmt.bindDouble(2, amount);
        }
        Float discounted_from = entity.getDiscounted_from();
        if (discounted_from != null) {
            stmt.bindDouble(3, discounted_from);
        }
        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            // name() returns the declared constant name whatever toString returns, and valueOf in
            // readEntity expects exactly that text.
            stmt.bindString(4, type.name());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MarketPrice entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MarketPrice readEntity(Cursor cursor, int offset) {
        // TYPE text that is not a constant name makes valueOf throw IllegalArgumentException and
        // fails the load, while a NULL TYPE becomes a null type.
        return new MarketPrice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2),
            cursor.isNull(offset + 3) ? null : PriceAvailabilityType.valueOf(cursor.getString(offset + 3))
        );
    }

    @Override
    public void readEntity(Cursor cursor, MarketPrice entity, int offset) {
        // Uses the same conversions as the other readEntity, written into an existing instance;
        // every field is overwritten, including those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setDiscounted_from(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : PriceAvailabilityType.valueOf(cursor.getString(offset + 3)));
    }

    @Override
    public final Long updateKeyAfterInsert(MarketPrice entity, long rowId) {
        // rowId is the row id SQLite assigned, and it equals _id because that column is the
        // INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarketPrice entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MarketPrice entity) {
        // Dereferences entity, so a null argument throws, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

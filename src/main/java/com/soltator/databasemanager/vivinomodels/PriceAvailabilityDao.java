/*
 * Maps PriceAvailability objects to and from the PRICE_AVAILABILITY SQLite table for greenDAO's
 * AbstractDao, keyed by VINTAGE_ID. createTable and dropTable manage the schema. bindValues writes
 * an entity's fields into a prepared statement, and the two readEntity methods build or refill an
 * entity from a cursor row; both follow the column order fixed in Properties. Currency is kept as
 * its code text and timeToLive as epoch milliseconds. attachEntity hands this DAO's session to
 * each entity so its lazy MarketPrice and Median getters can query.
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
import java.util.Date;

/** DAO for table "PRICE_AVAILABILITY". */
public class PriceAvailabilityDao extends AbstractDao<PriceAvailability, Long> {

    public static final String TABLENAME = "PRICE_AVAILABILITY";

    /**
     * Only the two-argument constructor sets this. With the one-argument constructor, attached
     * entities receive a null session and their lazy getters never load.
     */
    private DaoSession daoSession;

    public static class Properties {
        /**
         * Ordinals must match the column order in createTable, the bind positions (ordinal plus
         * one) and the cursor offsets in readEntity; changing one means changing all of them.
         */
        public final static Property VintageId = new Property(0, Long.class, "vintageId", true, "VINTAGE_ID");
        public final static Property Currency = new Property(1, String.class, "currency", false, "CURRENCY");
        public final static Property Market_price_id = new Property(2, Long.class, "market_price_id", false, "MARKET_PRICE_ID");
        public final static Property Median_id = new Property(3, Long.class, "median_id", false, "MEDIAN_ID");
        public final static Property Year = new Property(4, String.class, "year", false, "YEAR");
        public final static Property TimeToLive = new Property(5, Date.class, "timeToLive", false, "TIME_TO_LIVE");
    }

    public PriceAvailabilityDao(DaoConfig config) {
        super(config);
    }

    public PriceAvailabilityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // When true, creation is skipped without error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE_AVAILABILITY\" (" +
                "\"VINTAGE_ID\" INTEGER PRIMARY KEY ," +
                "\"CURRENCY\" TEXT," +
                "\"MARKET_PRICE_ID\" INTEGER," +
                "\"MEDIAN_ID\" INTEGER," +
                "\"YEAR\" TEXT," +
                "\"TIME_TO_LIVE\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE_AVAILABILITY\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PriceAvailability entity) {
        // Clearing first makes a null field bind as SQL NULL instead of keeping the value left by
        // the previous entity on a reused statement.
        stmt.clearBindings();
        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(1, vintageId);
        }
        Currency currency = entity.getCurrency();
        if (currency != null) {
            // Only the currency code text is stored, for example EUR. readEntity rebuilds it with
            // Currency.getInstance, which throws IllegalArgumentException for a code it does not
            // know.
            stmt.bindString(2, currency.getCurrencyCode());
        }
        Long market_price_id = entity.getMarket_price_id();
        if (market_price_id != null) {
            stmt.bindLong(3, market_price_id);
        }
        Long median_id = entity.getMedian_id();
        if (median_id != null) {
            stmt.bindLong(4, median_id);
        }
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(5, year);
        }
        Date timeToLive = entity.getTimeToLive();
        if (timeToLive != null) {
            // The Date is reduced to milliseconds since the epoch; readEntity wraps the long in a
            // new Date.
            stmt.bindLong(6, timeToLive.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PriceAvailability entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PriceAvailability readEntity(Cursor cursor, int offset) {
        // The constructor takes year second, but year is read from column 4 and currency from
        // column 1, so argument order differs from column order here.
        return new PriceAvailability(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 1) ? null : Currency.getInstance(cursor.getString(offset + 1)),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5))
        );
    }

    /**
     * Refills an existing object from the row in place; the setters run in column order.
     */
    @Override
    public void readEntity(Cursor cursor, PriceAvailability entity, int offset) {
        entity.setVintageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrency(cursor.isNull(offset + 1) ? null : Currency.getInstance(cursor.getString(offset + 1)));
        entity.setMarket_price_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMedian_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setYear(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeToLive(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
    }

    @Override
    public final Long updateKeyAfterInsert(PriceAvailability entity, long rowId) {
        // Runs after an insert with SQLite's row id. VINTAGE_ID is an INTEGER PRIMARY KEY and so
        // aliases rowid, which means the id written back is the stored key.
        entity.setVintageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PriceAvailability entity) {
        return entity != null ? entity.getVintageId() : null;
    }

    @Override
    public boolean hasKey(PriceAvailability entity) {
        return entity.getVintageId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(PriceAvailability entity) {
        super.attachEntity(entity);
        // Gives the entity the session stored in this DAO, which is what its lazy relation getters
        // need.
        entity.__setDaoSession(daoSession);
    }
}

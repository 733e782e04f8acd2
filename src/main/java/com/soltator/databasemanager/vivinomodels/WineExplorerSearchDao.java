/*
 * Stores WineExplorerSearch objects in the seventeen-column WINE_EXPLORER_SEARCH table through
 * greenDAO's AbstractDao. On write, bindValues turns each field into a value SQLite can hold: a
 * Date becomes epoch milliseconds, each list becomes comma-joined text through join, a Boolean
 * becomes 1 or 0 and a Float becomes a double. On read, the two readEntity methods undo those
 * steps column by column, and split parses each list back with a parser suited to its element
 * type. The same column order links createTable, Properties, bindValues (index N + 1) and
 * readEntity (offset + N), so any column change must touch all four.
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

import com.soltator.databasemanager.othermodels.WineType;
import java.util.Date;

/** DAO for table "WINE_EXPLORER_SEARCH". */
public class WineExplorerSearchDao extends AbstractDao<WineExplorerSearch, Long> {

    public static final String TABLENAME = "WINE_EXPLORER_SEARCH";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Created_at = new Property(1, Date.class, "created_at", false, "CREATED_AT");
        /**
         * The eight list properties are typed String because their values live in TEXT columns as
         * comma-joined items, not in the entity's ArrayList form.
         */
        public final static Property Wine_style_ids = new Property(2, String.class, "wine_style_ids", false, "WINE_STYLE_IDS");
        public final static Property Region_ids = new Property(3, String.class, "region_ids", false, "REGION_IDS");
        public final static Property Bottle_size_ids = new Property(4, String.class, "bottle_size_ids", false, "BOTTLE_SIZE_IDS");
        public final static Property Wine_types = new Property(5, String.class, "wine_types", false, "WINE_TYPES");
        public final static Property Country_codes = new Property(6, String.class, "country_codes", false, "COUNTRY_CODES");
        public final static Property Grape_ids = new Property(7, String.class, "grape_ids", false, "GRAPE_IDS");
        public final static Property Food_pairing_ids = new Property(8, String.class, "food_pairing_ids", false, "FOOD_PAIRING_IDS");
        public final static Property Wine_years = new Property(9, String.class, "wine_years", false, "WINE_YEARS");
        public final static Property Average_rating = new Property(10, Float.class, "average_rating", false, "AVERAGE_RATING");
        public final static Property Wsa = new Property(11, Boolean.class, "wsa", false, "WSA");
        public final static Property Wsa_year = new Property(12, Integer.class, "wsa_year", false, "WSA_YEAR");
        public final static Property Natural = new Property(13, Boolean.class, "natural", false, "NATURAL");
        public final static Property Price_range_minimum = new Property(14, Float.class, "price_range_minimum", false, "PRICE_RANGE_MINIMUM");
        public final static Property Price_range_maximum = new Property(15, Float.class, "price_range_maximum", false, "PRICE_RANGE_MAXIMUM");
        public final static Property Currency = new Property(16, String.class, "currency", false, "CURRENCY");
    }

    public WineExplorerSearchDao(DaoConfig config) {
        super(config);
    }

    public WineExplorerSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the binding code: INTEGER holds the key, the epoch-millisecond date,
        // the year and the 1/0 flags; TEXT holds the joined lists and the currency; REAL holds the
        // float values.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_EXPLORER_SEARCH\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"CREATED_AT\" INTEGER," +
                "\"WINE_STYLE_IDS\" TEXT," +
                "\"REGION_IDS\" TEXT," +
                "\"BOTTLE_SIZE_IDS\" TEXT," +
                "\"WINE_TYPES\" TEXT," +
                "\"COUNTRY_CODES\" TEXT," +
                "\"GRAPE_IDS\" TEXT," +
                "\"FOOD_PAIRING_IDS\" TEXT," +
                "\"WINE_YEARS\" TEXT," +
                "\"AVERAGE_RATING\" REAL," +
                "\"WSA\" INTEGER," +
                "\"WSA_YEAR\" INTEGER," +
                "\"NATURAL\" INTEGER," +
                "\"PRICE_RANGE_MINIMUM\" REAL," +
                "\"PRICE_RANGE_MAXIMUM\" REAL," +
                "\"CURRENCY\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_EXPLORER_SEARCH\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineExplorerSearch entity) {
        // The statement is reused, so bindings from the previous entity are cleared; every null
        // field below stays unbound and is written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // A Date is stored as getTime(), milliseconds since the epoch, and readEntity rebuilds
            // it with new Date(long).
            stmt.bindLong(2, created_at.getTime());
        }
        java.util.ArrayList<Long> wine_style_ids = entity.getWine_style_ids();
        if (wine_style_ids != null) {
            // An empty list binds the empty string rather than NULL, so it reads back as an empty
            // list, while a null list reads back as null.
            stmt.bindString(3, join(wine_style_ids));
        }
        java.util.ArrayList<Long> region_ids = entity.getRegion_ids();
        if (region_ids != null) {
            stmt.bindString(4, join(region_ids));
        }
        java.util.ArrayList<Long> bottle_size_ids = entity.getBottle_size_ids();
        if (bottle_size_ids != null) {
            stmt.bindString(5, join(bottle_size_ids));
        }
        java.util.ArrayList<WineType> wine_types = entity.getWine_types();
        if (wine_types != null) {
            // join writes each constant's toString and split reads it with WineType.valueOf, so
            // this round trip needs toString to return the constant name.
            stmt.bindString(6, join(wine_types));
        }
        java.util.ArrayList<String> country_codes = entity.getCountry_codes();
        if (country_codes != null) {
            stmt.bindString(7, join(country_codes));
        }
        java.util.ArrayList<Long> grape_ids = entity.getGrape_ids();
        if (grape_ids != null) {
            stmt.bindString(8, join(grape_ids));
        }
        java.util.ArrayList<Long> food_pairing_ids = entity.getFood_pairing_ids();
        if (food_pairing_ids != null) {
            stmt.bindString(9, join(food_pairing_ids));
        }
        java.util.ArrayList<Integer> wine_years = entity.getWine_years();
        if (wine_years != null) {
            stmt.bindString(10, join(wine_years));
        }
        Float average_rating = entity.getAverage_rating();
        if (average_rating != null) {
            // The Float widens exactly to a double, and readEntity narrows it back with getFloat.
            stmt.bindDouble(11, average_rating);
        }
        Boolean wsa = entity.getWsa();
        if (wsa != null) {
            // A Boolean becomes 1 or 0; when reading, any non-zero short counts as true.
            stmt.bindLong(12, wsa ? 1L: 0L);
        }
        Integer wsa_year = entity.getWsa_year();
        if (wsa_year != null) {
            stmt.bindLong(13, wsa_year);
        }
        Boolean natural = entity.getNatural();
        if (natural != null) {
            stmt.bindLong(14, natural ? 1L: 0L);
        }
        Float price_range_minimum = entity.getPrice_range_minimum();
        if (price_range_minimum != null) {
            stmt.bindDouble(15, price_range_minimum);
        }
        Float price_range_maximum = entity.getPrice_range_maximum();
        if (price_range_maximum != null) {
            stmt.bindDouble(16, price_range_maximum);
        }
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(17, currency);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineExplorerSearch entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineExplorerSearch readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches columns 0 to 16. For
        // example, offset + 9 may hold 2015,2018, which split turns into [2015, 2018] with
        // Integer::valueOf; the country codes use s -> s and stay as plain strings.
        return new WineExplorerSearch(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)),
            cursor.isNull(offset + 2) ? null : split(cursor.getString(offset + 2), Long::valueOf),
            cursor.isNull(offset + 3) ? null : split(cursor.getString(offset + 3), Long::valueOf),
            cursor.isNull(offset + 4) ? null : split(cursor.getString(offset + 4), Long::valueOf),
            cursor.isNull(offset + 5) ? null : split(cursor.getString(offset + 5), WineType::valueOf),
            cursor.isNull(offset + 6) ? null : split(cursor.getString(offset + 6), s -> s),
            cursor.isNull(offset + 7) ? null : split(cursor.getString(offset + 7), Long::valueOf),
            cursor.isNull(offset + 8) ? null : split(cursor.getString(offset + 8), Long::valueOf),
            cursor.isNull(offset + 9) ? null : split(cursor.getString(offset + 9), Integer::valueOf),
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0,
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0,
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16)
        );
    }

    @Override
    public void readEntity(Cursor cursor, WineExplorerSearch entity, int offset) {
        // Overwrites every field of an existing entity with the same conversions as the
        // constructor form above, and sets a field to null wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated_at(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setWine_style_ids(cursor.isNull(offset + 2) ? null : split(cursor.getString(offset + 2), Long::valueOf));
        entity.setRegion_ids(cursor.isNull(offset + 3) ? null : split(cursor.getString(offset + 3), Long::valueOf));
        entity.setBottle_size_ids(cursor.isNull(offset + 4) ? null : split(cursor.getString(offset + 4), Long::valueOf));
        entity.setWine_types(cursor.isNull(offset + 5) ? null : split(cursor.getString(offset + 5), WineType::valueOf));
        entity.setCountry_codes(cursor.isNull(offset + 6) ? null : split(cursor.getString(offset + 6), s -> s));
        entity.setGrape_ids(cursor.isNull(offset + 7) ? null : split(cursor.getString(offset + 7), Long::valueOf));
        entity.setFood_pairing_ids(cursor.isNull(offset + 8) ? null : split(cursor.getString(offset + 8), Long::valueOf));
        entity.setWine_years(cursor.isNull(offset + 9) ? null : split(cursor.getString(offset + 9), Integer::valueOf));
        entity.setAverage_rating(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setWsa(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setWsa_year(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setNatural(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setPrice_range_minimum(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setPrice_range_maximum(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setCurrency(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    public final Long updateKeyAfterInsert(WineExplorerSearch entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and so aliases the rowid; when bindValues left the id
        // unbound, SQLite chose rowId, and it is copied back here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineExplorerSearch entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WineExplorerSearch entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds the TEXT form of a list from each item's String.valueOf text, so [3, 7, 12] gives
     * 3,7,12 and an empty list gives the empty string. Items must not be null: a null is written
     * as the text null, which the numeric parsers reject on reading.
     */
    private static String join(java.util.List<?> list) {
        StringBuilder sb = new StringBuilder();
        for (Object item : list) {
            // A comma is added only once something has already been written, so the first item has
            // no leading separator.
            sb.append(sb.length() > 0 ? "," : "").append(item);
        }
        return sb.toString();
    }

    /**
     * Turns the TEXT form back into a new list by applying parse to each comma-separated piece, so
     * 3,7,12 with Long::valueOf gives [3, 7, 12]. A piece that parse cannot handle, such as a
     * non-number given to Long::valueOf, makes it throw.
     */
    private static <T> java.util.ArrayList<T> split(String text, java.util.function.Function<String, T> parse) {
        java.util.ArrayList<T> list = new java.util.ArrayList<>();
        for (String item : text.split(",")) {
            // Splitting the empty string yields one empty piece, so this check is what lets an
            // empty column read back as an empty list; it also skips the empty piece between two
            // adjacent commas.
            if (!item.isEmpty()) {
                list.add(parse.apply(item));
            }
        }
        return list;
    }
}

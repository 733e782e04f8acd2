/*
 * Maps FoodToWine objects to FOOD_TO_WINE, a table of wineId and foodId pairs, by extending
 * AbstractDao. Only _id is a key, so the same wine and food pair can be stored in several rows.
 * bindValues writes the fields into slots 1 to 3, readEntity reads them from offset to offset + 2,
 * and updateKeyAfterInsert records the assigned row id.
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

/** DAO for table "FOOD_TO_WINE". */
public class FoodToWineDao extends AbstractDao<FoodToWine, Long> {

    public static final String TABLENAME = "FOOD_TO_WINE";

    public static class Properties {
        /**
         * The ordinals 0, 1 and 2 match the CREATE TABLE column order and the offsets used in
         * readEntity; WINE_ID comes before FOOD_ID throughout.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WineId = new Property(1, Long.class, "wineId", false, "WINE_ID");
        public final static Property FoodId = new Property(2, Long.class, "foodId", false, "FOOD_ID");
    }

    public FoodToWineDao(DaoConfig config) {
        super(config);
    }

    public FoodToWineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOOD_TO_WINE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"WINE_ID\" INTEGER," +
                "\"FOOD_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOOD_TO_WINE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FoodToWine entity) {
        // The reset matters because a null wineId or foodId skips its bind below; without it, a
        // reused statement would carry over the previous pair's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long wineId = entity.getWineId();
        if (wineId != null) {
            // The second slot takes wineId and the third takes foodId, so the statement's column
            // list must name WINE_ID before FOOD_ID.
            stmt.bindLong(2, wineId);
        }
        Long foodId = entity.getFoodId();
        if (foodId != null) {
            stmt.bindLong(3, foodId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FoodToWine entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FoodToWine readEntity(Cursor cursor, int offset) {
        // The arguments are read in constructor order: column offset + 1 becomes wineId and offset
        // + 2 becomes foodId, each null when its column is NULL.
        return new FoodToWine(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, FoodToWine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWineId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFoodId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(FoodToWine entity, long rowId) {
        // The rowid SQLite returns is the _id value, because _id is INTEGER PRIMARY KEY; it is
        // stored in the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FoodToWine entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FoodToWine entity) {
        // A null entity raises NullPointerException here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps WineStatistics objects to the WINE_STATISTICS table, with the average held in a REAL
 * column. bindValues widens the Float to double for bindDouble, and readEntity narrows it back
 * with getFloat, so a value comes back as the same float. A NULL column becomes a null average,
 * not 0. Key handling follows the usual greenDAO pattern: a null id on insert takes the rowid
 * SQLite assigns.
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

/** DAO for table "WINE_STATISTICS". */
public class WineStatisticsDao extends AbstractDao<WineStatistics, Long> {

    public static final String TABLENAME = "WINE_STATISTICS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ratings_average = new Property(1, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
    }

    public WineStatisticsDao(DaoConfig config) {
        super(config);
    }

    public WineStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STATISTICS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"RATINGS_AVERAGE\" REAL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STATISTICS\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineStatistics entity) {
        // Clears earlier bindings so a null id or average is sent as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            // e.g. 4.2f is bound as the double 4.199999809265137, and getFloat turns that back
            // into 4.2f.
            stmt.bindDouble(2, ratings_average);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineStatistics entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineStatistics readEntity(Cursor cursor, int offset) {
        // isNull is checked first so a NULL column yields a null average instead of a number.
        return new WineStatistics(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1)
        );
    }

    @Override
    public void readEntity(Cursor cursor, WineStatistics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRatings_average(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
    }

    @Override
    public final Long updateKeyAfterInsert(WineStatistics entity, long rowId) {
        // Copies the rowid assigned on insert into the entity, so later updates and deletes target
        // the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStatistics entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WineStatistics entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps VintageStatistics objects to rows of VINTAGE_STATISTICS, turning each Java type into an
 * SQLite type and back: Float to REAL, Integer to INTEGER and the StatisticsStatus enum to TEXT
 * holding the constant's name. Properties gives each field a column index. bindValues binds it at
 * that index plus one and readEntity reads it at the cursor offset plus that index, so the column
 * order in createTable, the binds and the reads must stay in step. Inserted entities take their
 * key from the row id SQLite assigns.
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

/** DAO for table "VINTAGE_STATISTICS". */
public class VintageStatisticsDao extends AbstractDao<VintageStatistics, Long> {

    public static final String TABLENAME = "VINTAGE_STATISTICS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ratings_average = new Property(1, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public final static Property Ratings_count = new Property(2, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        /**
         * Declared as String because the column holds the enum's name, while the entity field
         * itself is a StatisticsStatus.
         */
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
    }

    public VintageStatisticsDao(DaoConfig config) {
        super(config);
    }

    public VintageStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_STATISTICS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"RATINGS_AVERAGE\" REAL," +
                "\"RATINGS_COUNT\" INTEGER," +
                "\"STATUS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_STATISTICS\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VintageStatistics entity) {
        // Null fields are skipped below; clearing first means they bind as NULL instead of keeping
        // an earlier row's value at that position.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            // The Float widens to double for binding, and getFloat narrows it again on read, so a
            // value such as 4.2f comes back equal to what was stored.
            stmt.bindDouble(2, ratings_average);
        }
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            // The Integer is bound as a long; getInt in readEntity reads it back unchanged for any
            // value that fit in the Integer.
            stmt.bindLong(3, ratings_count);
        }
        StatisticsStatus status = entity.getStatus();
        if (status != null) {
            // name() writes the constant's exact identifier, which readEntity turns back into the
            // constant with StatisticsStatus.valueOf.
            stmt.bindString(4, status.name());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VintageStatistics entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VintageStatistics readEntity(Cursor cursor, int offset) {
        // A TEXT value that matches no StatisticsStatus constant makes valueOf throw
        // IllegalArgumentException, so the row cannot be read; only NULL stands for no status.
        return new VintageStatistics(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : StatisticsStatus.valueOf(cursor.getString(offset + 3))
        );
    }

    @Override
    public void readEntity(Cursor cursor, VintageStatistics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRatings_average(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setRatings_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // Applies the same conversions as the constructor call above to an existing entity in
        // place.
        entity.setStatus(cursor.isNull(offset + 3) ? null : StatisticsStatus.valueOf(cursor.getString(offset + 3)));
    }

    @Override
    public final Long updateKeyAfterInsert(VintageStatistics entity, long rowId) {
        // The new row id is the _id value because _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VintageStatistics entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VintageStatistics entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

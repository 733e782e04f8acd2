/*
 * Persists MatchPercentage in MATCH_PERCENTAGE, which has a key plus one nullable INTEGER column.
 * The percentage lives in the entity's public matchPercentage field rather than in the constructor
 * or a setter. So bindValues reads that field directly, and both readEntity methods assign it
 * after the key. The value is not range-checked here: any int goes in and comes out unchanged.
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

/** DAO for table "MATCH_PERCENTAGE". */
public class MatchPercentageDao extends AbstractDao<MatchPercentage, Long> {

    public static final String TABLENAME = "MATCH_PERCENTAGE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property name matchPercentage is the entity field and MATCH_PERCENTAGE is the
         * column, while the constant itself is named Match_percentage.
         */
        public final static Property Match_percentage = new Property(1, Integer.class, "matchPercentage", false, "MATCH_PERCENTAGE");
    }

    public MatchPercentageDao(DaoConfig config) {
        super(config);
    }

    public MatchPercentageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_PERCENTAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"MATCH_PERCENTAGE\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_PERCENTAGE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MatchPercentage entity) {
        // Clearing first makes a skipped null id or percentage bind as NULL rather than keep an
        // earlier value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.matchPercentage != null) {
            // The Integer is unboxed and widened to long for binding, so 85 binds as 85L; a null
            // value is skipped and stays NULL because of the clear above.
            stmt.bindLong(2, entity.matchPercentage);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MatchPercentage entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MatchPercentage readEntity(Cursor cursor, int offset) {
        // The constructor takes only the key, so the percentage must be set in the next step;
        // without it every loaded row would have a null percentage.
        MatchPercentage entity = new MatchPercentage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)
        );
        entity.matchPercentage = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchPercentage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Assigned even when the column is NULL, so an earlier value on this instance does not
        // survive the reload.
        entity.matchPercentage = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
    }

    @Override
    public final Long updateKeyAfterInsert(MatchPercentage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MatchPercentage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MatchPercentage entity) {
        // Dereferences entity, so a null argument throws, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

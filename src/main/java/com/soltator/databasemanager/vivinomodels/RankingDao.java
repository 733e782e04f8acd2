/*
 * Maps Ranking entities to and from the RANKING table for greenDAO, keyed by _id, with two
 * nullable integer rank columns. createTable and dropTable manage the schema, and bindValues and
 * the readEntity methods convert rows by the ordinals in Properties. Unlike the other DAOs here,
 * it keeps no session field and does not override attachEntity, so nothing session-related is
 * passed to Ranking objects.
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

/** DAO for table "RANKING". */
public class RankingDao extends AbstractDao<Ranking, Long> {

    public static final String TABLENAME = "RANKING";

    public static class Properties {
        /**
         * Ordinal 0 is the key; ordinals 1 and 2 give the bind positions 2 and 3 and cursor
         * offsets 1 and 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Current_rank = new Property(1, Integer.class, "current_rank", false, "CURRENT_RANK");
        public final static Property Previous_rank = new Property(2, Integer.class, "previous_rank", false, "PREVIOUS_RANK");
    }

    public RankingDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the superclass; this class stores no copy.
     */
    public RankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RANKING\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"CURRENT_RANK\" INTEGER," +
                "\"PREVIOUS_RANK\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RANKING\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Ranking entity) {
        // Clears old bindings so a null rank binds as SQL NULL rather than the previous row's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer current_rank = entity.getCurrent_rank();
        if (current_rank != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(2, current_rank);
        }
        Integer previous_rank = entity.getPrevious_rank();
        if (previous_rank != null) {
            stmt.bindLong(3, previous_rank);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Ranking entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Ranking readEntity(Cursor cursor, int offset) {
        // NULL ranks come back as null Integers rather than 0, because isNull is checked before
        // getInt.
        return new Ranking(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Ranking entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrent_rank(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPrevious_rank(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(Ranking entity, long rowId) {
        // The key column is INTEGER PRIMARY KEY, so the rowid returned by the insert is the id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Ranking entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Ranking entity) {
        // An entity without an id counts as unsaved.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

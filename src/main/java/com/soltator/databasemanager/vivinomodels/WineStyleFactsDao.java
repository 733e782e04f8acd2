/*
 * Maps WineStyleFacts objects to the WINE_STYLE_FACTS table, which holds a fact text and the
 * STYLE_ID of the style it belongs to. WineStyle reads this table through queryBuilder with
 * Properties.Style_id, so that property's column name must match the column created here. STYLE_ID
 * is a plain INTEGER column with no foreign key, so nothing in the schema checks that the style
 * exists.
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

/** DAO for table "WINE_STYLE_FACTS". */
public class WineStyleFactsDao extends AbstractDao<WineStyleFacts, Long> {

    public static final String TABLENAME = "WINE_STYLE_FACTS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * WineStyle uses this property when loading its facts; renaming the column means changing
         * it here and in createTable together.
         */
        public final static Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Fact = new Property(2, String.class, "fact", false, "FACT");
    }

    public WineStyleFactsDao(DaoConfig config) {
        super(config);
    }

    public WineStyleFactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_FACTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"STYLE_ID\" INTEGER," +
                "\"FACT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_FACTS\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineStyleFacts entity) {
        // Clears prior bindings so null fields go in as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            // A null style_id is stored as NULL, and such a fact matches no style in the equality
            // query.
            stmt.bindLong(2, style_id);
        }
        String fact = entity.getFact();
        if (fact != null) {
            stmt.bindString(3, fact);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineStyleFacts entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineStyleFacts readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order: offset for _id, offset + 1 for STYLE_ID, offset +
        // 2 for FACT; e.g. offset 0 and row (2, 7, "Aged in oak") give fact 2 of style 7.
        return new WineStyleFacts(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleFacts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFact(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(WineStyleFacts entity, long rowId) {
        // Copies the assigned rowid into the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStyleFacts entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WineStyleFacts entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps GrapeToCorrections objects to the GRAPE_TO_CORRECTIONS table by extending AbstractDao. Each
 * row holds an _id key and two plain INTEGER id columns. Writes bind the three fields into slots 1
 * to 3. Reads take them from cursor columns offset to offset + 2, turning NULL into null. After an
 * insert, updateKeyAfterInsert places the assigned row id in the entity.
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

/** DAO for table "GRAPE_TO_CORRECTIONS". */
public class GrapeToCorrectionsDao extends AbstractDao<GrapeToCorrections, Long> {

    public static final String TABLENAME = "GRAPE_TO_CORRECTIONS";

    public static class Properties {
        /**
         * The key column is _id; CORRECTIONS_ID and GRAPE_ID are plain INTEGER columns with no
         * constraint linking them to any other table.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CorrectionsId = new Property(1, Long.class, "correctionsId", false, "CORRECTIONS_ID");
        public final static Property GrapeId = new Property(2, Long.class, "grapeId", false, "GRAPE_ID");
    }

    public GrapeToCorrectionsDao(DaoConfig config) {
        super(config);
    }

    public GrapeToCorrectionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, creating the table a second time raises an SQL error; true turns
        // that case into a no-op.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE_TO_CORRECTIONS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"CORRECTIONS_ID\" INTEGER," +
                "\"GRAPE_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE_TO_CORRECTIONS\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GrapeToCorrections entity) {
        // Any slot left unbound below stays NULL only because earlier bindings were cleared here.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long correctionsId = entity.getCorrectionsId();
        if (correctionsId != null) {
            // A null correctionsId or grapeId skips its bind, so that column is written as NULL.
            stmt.bindLong(2, correctionsId);
        }
        Long grapeId = entity.getGrapeId();
        if (grapeId != null) {
            stmt.bindLong(3, grapeId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GrapeToCorrections entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GrapeToCorrections readEntity(Cursor cursor, int offset) {
        // With offset 2 and a row whose values are (8, NULL, 4) from column 2 on, this builds an
        // entity with id 8, correctionsId null and grapeId 4.
        return new GrapeToCorrections(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, GrapeToCorrections entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCorrectionsId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGrapeId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(GrapeToCorrections entity, long rowId) {
        // The rowid from the insert equals _id, because _id is INTEGER PRIMARY KEY, so it becomes
        // the entity's key and is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GrapeToCorrections entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GrapeToCorrections entity) {
        // True only for a non-null id; a null entity raises NullPointerException here, unlike in
        // getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Marks entities of this type as changeable in place, which the setters used by the
        // three-argument readEntity and by updateKeyAfterInsert already do.
        return true;
    }
}

/*
 * Maps Grape objects to GRAPE and keeps an FTS4 full-text index, virt_GRAPE, over the NAME column.
 * createTable builds the base table, the virtual table and three triggers. From then on, every SQL
 * insert, update or delete on GRAPE also updates virt_GRAPE, using a docid equal to the GRAPE
 * rowid. The remaining methods move the three columns between entities, statements and cursors,
 * with the flag stored as 1 or 0.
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

/** DAO for table "GRAPE". */
public class GrapeDao extends AbstractDao<Grape, Long> {

    public static final String TABLENAME = "GRAPE";

    public static class Properties {
        /**
         * The key column here is named ID rather than _id; it is still INTEGER PRIMARY KEY, so it
         * aliases the rowid that the triggers use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Has_detailed_info = new Property(2, boolean.class, "has_detailed_info", false, "HAS_DETAILED_INFO");
    }

    public GrapeDao(DaoConfig config) {
        super(config);
    }

    public GrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"HAS_DETAILED_INFO\" INTEGER NOT NULL );");
        // The same constraint string is reused, so IF NOT EXISTS also applies to the virtual table
        // and the triggers, and a repeat call on an existing schema succeeds.
        db.execSQL("CREATE VIRTUAL TABLE " + constraint + "virt_GRAPE USING fts4(NAME);");
        // INSERT OR REPLACE keyed by docid means a write for a rowid already in the index
        // overwrites its entry: renaming grape 12 replaces docid 12's text rather than adding a
        // second entry.
        db.execSQL("CREATE TRIGGER " + constraint + "virt_GRAPE_ai AFTER INSERT ON \"GRAPE\" BEGIN INSERT OR REPLACE INTO virt_GRAPE(docid, NAME) VALUES (new.rowid, new.NAME); END;");
        db.execSQL("CREATE TRIGGER " + constraint + "virt_GRAPE_au AFTER UPDATE ON \"GRAPE\" BEGIN INSERT OR REPLACE INTO virt_GRAPE(docid, NAME) VALUES (new.rowid, new.NAME); END;");
        // Removing docid old.rowid keeps the index from matching names of grapes that no longer
        // exist.
        db.execSQL("CREATE TRIGGER " + constraint + "virt_GRAPE_ad AFTER DELETE ON \"GRAPE\" BEGIN DELETE FROM virt_GRAPE WHERE docid = old.rowid; END;");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // virt_GRAPE is a separate table and is dropped explicitly; SQLite removes the three
        // triggers together with GRAPE itself.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "virt_GRAPE");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Grape entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // The flag is always bound, as 1 or 0, because the column is NOT NULL and the primitive
        // field has no null state.
        stmt.bindLong(3, entity.getHas_detailed_info() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Grape entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Grape readEntity(Cursor cursor, int offset) {
        // The flag is read with getShort != 0, so any nonzero stored value reads back as true; it
        // has no null check, because the NOT NULL column cannot hold NULL.
        return new Grape(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getShort(offset + 2) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, Grape entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHas_detailed_info(cursor.getShort(offset + 2) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(Grape entity, long rowId) {
        // Because ID aliases the rowid, rowId is the new key; the insert trigger has already
        // indexed the name under the same docid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Grape entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Grape entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps Region entities to and from the REGION table for greenDAO, keyed by the ID column.
 * createTable also builds an FTS4 full-text table virt_REGION over NAME, plus three triggers that
 * keep it in step with REGION on insert, update and delete. dropTable removes both tables.
 * bindValues and the readEntity methods convert rows by the ordinals in Properties, and
 * sub_regions_count is always bound and read without null checks because its column is NOT NULL.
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

/** DAO for table "REGION". */
public class RegionDao extends AbstractDao<Region, Long> {

    public static final String TABLENAME = "REGION";

    public static class Properties {
        /**
         * Unlike the sibling DAOs, the key column is named ID, not _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public final static Property Parent_id = new Property(3, Long.class, "parent_id", false, "PARENT_ID");
        /**
         * Typed int.class rather than Integer, matching the primitive field and the NOT NULL
         * column.
         */
        public final static Property Sub_regions_count = new Property(4, int.class, "sub_regions_count", false, "SUB_REGIONS_COUNT");
    }

    public RegionDao(DaoConfig config) {
        super(config);
    }

    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REGION\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"COUNTRY\" TEXT," +
                "\"PARENT_ID\" INTEGER," +
                "\"SUB_REGIONS_COUNT\" INTEGER NOT NULL );");
        // A full-text index over region names, queried with MATCH. Its docid is the REGION rowid,
        // which equals ID because ID is an INTEGER PRIMARY KEY.
        db.execSQL("CREATE VIRTUAL TABLE " + constraint + "virt_REGION USING fts4(NAME);");
        // On insert, the new row's name is copied into the index under the same docid.
        db.execSQL("CREATE TRIGGER " + constraint + "virt_REGION_ai AFTER INSERT ON \"REGION\" BEGIN INSERT OR REPLACE INTO virt_REGION(docid, NAME) VALUES (new.rowid, new.NAME); END;");
        // On update, INSERT OR REPLACE overwrites the index entry with the same docid, so a
        // renamed region is found by its new name.
        db.execSQL("CREATE TRIGGER " + constraint + "virt_REGION_au AFTER UPDATE ON \"REGION\" BEGIN INSERT OR REPLACE INTO virt_REGION(docid, NAME) VALUES (new.rowid, new.NAME); END;");
        // On delete, the index entry is removed so searches stop returning the region.
        db.execSQL("CREATE TRIGGER " + constraint + "virt_REGION_ad AFTER DELETE ON \"REGION\" BEGIN DELETE FROM virt_REGION WHERE docid = old.rowid; END;");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // The virtual table is dropped first. Dropping REGION afterwards also removes its
        // triggers, as SQLite does for a table's triggers.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "virt_REGION");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Region entity) {
        // Clearing prevents nullable fields from keeping values bound for a previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(4, parent_id);
        }
        // Bound unconditionally because the int cannot be null, which satisfies the NOT NULL
        // column.
        stmt.bindLong(5, entity.getSub_regions_count());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Region entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // Offset 4 is read with getInt and no isNull check, relying on NOT NULL; a NULL would read
        // as 0.
        return new Region(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.getInt(offset + 4)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParent_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSub_regions_count(cursor.getInt(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(Region entity, long rowId) {
        // ID aliases SQLite's rowid, so the row id is the region's key, and it is also the docid
        // the insert trigger used.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Region entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Region entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

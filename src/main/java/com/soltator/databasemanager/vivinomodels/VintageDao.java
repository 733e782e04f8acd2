/*
 * Maps Vintage objects to rows of the VINTAGE table and back through greenDAO's AbstractDao, keyed
 * by the ID column. Properties gives each field a column index. The same order runs through the
 * CREATE TABLE text, the 1-based bind positions in bindValues and the cursor offsets in both
 * readEntity methods, so a column added or moved must change all four together. Inserted entities
 * take their key from the SQLite row id, and attachEntity hands each entity this DAO's session.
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

/** DAO for table "VINTAGE". */
public class VintageDao extends AbstractDao<Vintage, Long> {

    public static final String TABLENAME = "VINTAGE";

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null on to every entity.
     */
    private DaoSession daoSession;

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Wine_id = new Property(1, Long.class, "wine_id", false, "WINE_ID");
        public final static Property Year = new Property(2, String.class, "year", false, "YEAR");
        public final static Property Image_id = new Property(3, Long.class, "image_id", false, "IMAGE_ID");
        public final static Property Verified_price_id = new Property(4, Long.class, "verified_price_id", false, "VERIFIED_PRICE_ID");
    }

    public VintageDao(DaoConfig config) {
        super(config);
    }

    public VintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "VINTAGE" and
        // leaves an existing table alone; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column here is named ID, where the other tables in this package use _id. As an
        // INTEGER PRIMARY KEY it is SQLite's row id alias, which updateKeyAfterInsert relies on.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," +
                "\"WINE_ID\" INTEGER," +
                "\"YEAR\" TEXT," +
                "\"IMAGE_ID\" INTEGER," +
                "\"VERIFIED_PRICE_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Vintage entity) {
        // Null fields below are skipped rather than bound, so clearing first makes those positions
        // bind as NULL instead of keeping values from an earlier use of the statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 as NULL, so on insert SQLite assigns a fresh row id for
            // the INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
        Long wine_id = entity.getWine_id();
        if (wine_id != null) {
            stmt.bindLong(2, wine_id);
        }
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(3, year);
        }
        Long image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindLong(4, image_id);
        }
        Long verified_price_id = entity.getVerified_price_id();
        if (verified_price_id != null) {
            stmt.bindLong(5, verified_price_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Vintage entity) {
        // Wraps the Android statement so that both overloads share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is read at offset
        // + 0 even when columns of other tables come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Vintage readEntity(Cursor cursor, int offset) {
        // Every column is null-checked first because getLong and getString alone cannot give a
        // null field, and the entity keeps boxed types so that missing values stay null.
        return new Vintage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Vintage entity, int offset) {
        // Refreshes an existing entity in place, using the same column order as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWine_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setYear(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setVerified_price_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(Vintage entity, long rowId) {
        // rowId is the row id SQLite gave the new row, which equals ID because ID is the INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Vintage entity) {
        // A null entity gives a null key here, while hasKey below needs a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Vintage entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells the base class that stored Vintage rows may be changed through
        // update calls.
        return true;
    }

    @Override
    protected final void attachEntity(Vintage entity) {
        super.attachEntity(entity);
        // The session is set after super.attachEntity, so each entity handed out carries the
        // session passed to this DAO's constructor.
        entity.__setDaoSession(daoSession);
    }
}

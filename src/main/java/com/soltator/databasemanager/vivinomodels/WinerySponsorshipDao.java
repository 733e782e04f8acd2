/*
 * Converts WinerySponsorship objects to and from WINERY_SPONSORSHIP rows for greenDAO's
 * AbstractDao. bindValues binds the id and winery_id one at a time and then the four text columns
 * in a single loop. readKey and the two readEntity methods read the same six columns from a cursor
 * beginning at an offset. updateKeyAfterInsert copies the row id of a new insert into the object.
 * Every column is nullable, so a null field travels as SQL NULL in both directions.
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

/** DAO for table "WINERY_SPONSORSHIP". */
public class WinerySponsorshipDao extends AbstractDao<WinerySponsorship, Long> {

    public static final String TABLENAME = "WINERY_SPONSORSHIP";

    /**
     * Ordinal n here is bind index n + 1 and cursor offset + n; Content, for example, is ordinal
     * 5, bind index 6 and offset + 5.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Winery_id = new Property(1, Long.class, "winery_id", false, "WINERY_ID");
        public final static Property Image_location = new Property(2, String.class, "image_location", false, "IMAGE_LOCATION");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
        public final static Property Extract = new Property(4, String.class, "extract", false, "EXTRACT");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }

    public WinerySponsorshipDao(DaoConfig config) {
        super(config);
    }

    public WinerySponsorshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WINERY_ID is a plain INTEGER with no foreign key clause, so it is not checked against
        // WINERY.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_SPONSORSHIP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"WINERY_ID\" INTEGER," +
                "\"IMAGE_LOCATION\" TEXT," +
                "\"LANGUAGE\" TEXT," +
                "\"EXTRACT\" TEXT," +
                "\"CONTENT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_SPONSORSHIP\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WinerySponsorship entity) {
        // Cleared first so any text or id skipped below as null is inserted as NULL, not a value
        // left from an earlier call.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long wineryId = entity.getWinery_id();
        if (wineryId != null) {
            stmt.bindLong(2, wineryId);
        }
        // The array order must match the columns after WINERY_ID, because position i is bound at
        // index 3 + i: image location at 3, language at 4, extract at 5 and content at 6.
        // Reordering the array or the table alone would swap values between columns.
        String[] texts = {entity.getImage_location(), entity.getLanguage(), entity.getExtract(), entity.getContent()};
        for (int i = 0; i < texts.length; i++) {
            // Only null is skipped; an empty string is still bound.
            if (texts[i] != null) {
                stmt.bindString(3 + i, texts[i]);
            }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WinerySponsorship entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WinerySponsorship readEntity(Cursor cursor, int offset) {
        // Arguments go to the six-argument constructor in column order, so cursor position offset
        // + 2 becomes image_location.
        return new WinerySponsorship(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)
        );
    }

    @Override
    public void readEntity(Cursor cursor, WinerySponsorship entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWinery_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setImage_location(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtract(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(WinerySponsorship entity, long rowId) {
        // Writes the generated row id onto the entity; getKey and hasKey read the key from there
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WinerySponsorship entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WinerySponsorship entity) {
        // Needs a non-null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

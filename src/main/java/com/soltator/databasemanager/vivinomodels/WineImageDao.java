/*
 * Maps WineImage objects to and from rows of the WINE_IMAGE table through greenDAO's AbstractDao
 * hooks. createTable and dropTable manage the schema, bindValues writes an entity's four fields
 * into a statement, and the readEntity overloads rebuild an entity from a cursor row. The two Uri
 * fields are stored as TEXT: toString on the way in, Uri.parse on the way out. The session passed
 * to the second constructor is kept so attachEntity can give it to each entity it attaches.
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

import android.net.Uri;

/** DAO for table "WINE_IMAGE". */
public class WineImageDao extends AbstractDao<WineImage, Long> {

    public static final String TABLENAME = "WINE_IMAGE";

    /**
     * Null when the single-argument constructor was used, in which case attachEntity hands
     * entities a null session.
     */
    private DaoSession daoSession;

    /**
     * Ordinals 0 to 3 are the cursor offsets read in readEntity; statement parameter indices are
     * these plus one.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Location = new Property(1, String.class, "location", false, "LOCATION");
        public final static Property Variation_large = new Property(2, String.class, "variation_large", false, "VARIATION_LARGE");
        public final static Property Variation_small_square = new Property(3, String.class, "variation_small_square", false, "VARIATION_SMALL_SQUARE");
    }

    public WineImageDao(DaoConfig config) {
        super(config);
    }

    public WineImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_IMAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"LOCATION\" TEXT," +
                "\"VARIATION_LARGE\" TEXT," +
                "\"VARIATION_SMALL_SQUARE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_IMAGE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineImage entity) {
        // Clearing first means each null field below stays unbound, which SQLite treats as NULL,
        // rather than keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id as NULL, so the INTEGER PRIMARY KEY column takes a new rowid, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(2, location);
        }
        Uri variation_large = entity.getVariation_large();
        if (variation_large != null) {
            // Stored as the Uri's string form so readEntity can rebuild it with Uri.parse.
            stmt.bindString(3, variation_large.toString());
        }
        Uri variation_small_square = entity.getVariation_small_square();
        if (variation_small_square != null) {
            stmt.bindString(4, variation_small_square.toString());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineImage entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, e.g. offset 4 reads _id from
        // column 4 and LOCATION from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineImage readEntity(Cursor cursor, int offset) {
        return new WineImage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : Uri.parse(cursor.getString(offset + 2)),
            cursor.isNull(offset + 3) ? null : Uri.parse(cursor.getString(offset + 3))
        );
    }

    @Override
    public void readEntity(Cursor cursor, WineImage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocation(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVariation_large(cursor.isNull(offset + 2) ? null : Uri.parse(cursor.getString(offset + 2)));
        entity.setVariation_small_square(cursor.isNull(offset + 3) ? null : Uri.parse(cursor.getString(offset + 3)));
    }

    @Override
    public final Long updateKeyAfterInsert(WineImage entity, long rowId) {
        // e.g. an entity inserted with a null id that SQLite stores at rowid 12 gets id 12 here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineImage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WineImage entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(WineImage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

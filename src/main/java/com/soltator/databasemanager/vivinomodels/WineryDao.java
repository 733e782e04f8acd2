/*
 * Maps Winery objects to WINERY rows for greenDAO's AbstractDao. It also gives each loaded or
 * saved Winery the DaoSession it needs to load its region and image lazily. bindValues writes the
 * six columns by position, readKey and the readEntity pair read them back from a cursor at an
 * offset, and updateKeyAfterInsert stores the generated row id. The two-argument constructor keeps
 * the session in a field, and attachEntity hands it to each entity.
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

/** DAO for table "WINERY". */
public class WineryDao extends AbstractDao<Winery, Long> {

    public static final String TABLENAME = "WINERY";

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attached entities then cannot load their linked objects.
     */
    private DaoSession daoSession;

    /**
     * Ordinals follow the table's column order, in which LATITUDE comes last: Longitude is ordinal
     * 3, Image_id 4 and Latitude 5.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Region_id = new Property(2, Long.class, "region_id", false, "REGION_ID");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Image_id = new Property(4, Long.class, "image_id", false, "IMAGE_ID");
        public final static Property Latitude = new Property(5, Double.class, "latitude", false, "LATITUDE");
    }

    public WineryDao(DaoConfig config) {
        super(config);
    }

    public WineryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is the one the bindValues indexes and the cursor offsets use, so
        // adding or moving a column means changing all three.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"REGION_ID\" INTEGER," +
                "\"LONGITUDE\" REAL," +
                "\"IMAGE_ID\" INTEGER," +
                "\"LATITUDE\" REAL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Winery entity) {
        // Every column is nullable, so each value is bound only when present, and cleared slots
        // are inserted as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(3, region_id);
        }
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            // Longitude is bound at index 4 and latitude at 6, matching their table columns rather
            // than their order in the Winery class.
            stmt.bindDouble(4, longitude);
        }
        Long image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindLong(5, image_id);
        }
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Winery entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Winery readEntity(Cursor cursor, int offset) {
        // The Winery constructor has no latitude parameter, so the sixth column is read separately
        // below; the constructor call alone would leave latitude null.
        Winery entity = new Winery(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4)
        );
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Winery entity, int offset) {
        // Refreshes an existing instance in place; unlike the constructor path, every column
        // including latitude goes through a setter.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegion_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setImage_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(Winery entity, long rowId) {
        // Keeps the in-memory object's key equal to the row SQLite created.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Winery entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Winery entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Winery entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

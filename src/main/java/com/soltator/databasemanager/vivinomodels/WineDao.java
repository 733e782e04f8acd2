/*
 * Maps Wine objects to the seven-column WINE table and hands each loaded or stored Wine the
 * session this DAO was built with. bindValues and both readEntity methods walk the same fixed
 * column order: property ordinal N sits at cursor offset + N and bind index N + 1. Adding or
 * reordering a column therefore means changing createTable, Properties, bindValues and both
 * readEntity methods together. The type column holds a WineType constant's name as text and is
 * turned back with WineType.valueOf. attachEntity runs when greenDAO attaches an entity, and that
 * is how a Wine receives its session.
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

import com.soltator.databasemanager.othermodels.WineType;

/** DAO for table "WINE". */
public class WineDao extends AbstractDao<Wine, Long> {

    public static final String TABLENAME = "WINE";

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null to each entity.
     */
    private DaoSession daoSession;

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Region_id = new Property(2, Long.class, "region_id", false, "REGION_ID");
        public final static Property Winery_id = new Property(3, Long.class, "winery_id", false, "WINERY_ID");
        public final static Property Style_id = new Property(4, Long.class, "style_id", false, "STYLE_ID");
        /**
         * Declared as String because the column holds the WineType constant's name as TEXT, even
         * though the entity field is a WineType.
         */
        public final static Property Type_id = new Property(5, String.class, "type_id", false, "TYPE_ID");
        public final static Property Vintage_type = new Property(6, Integer.class, "vintage_type", false, "VINTAGE_TYPE");
    }

    public WineDao(DaoConfig config) {
        super(config);
    }

    public WineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"REGION_ID\" INTEGER," +
                "\"WINERY_ID\" INTEGER," +
                "\"STYLE_ID\" INTEGER," +
                "\"TYPE_ID\" TEXT," +
                "\"VINTAGE_TYPE\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Wine entity) {
        // Clears bindings left on this reused statement by the previous entity; each null field
        // below is then left unbound and is written as NULL.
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
        Long winery_id = entity.getWinery_id();
        if (winery_id != null) {
            stmt.bindLong(4, winery_id);
        }
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(5, style_id);
        }
        WineType type_id = entity.getType_id();
        if (type_id != null) {
            // Stores name(), which readEntity feeds to WineType.valueOf; rows whose text matches
            // no current constant make valueOf throw IllegalArgumentException on load.
            stmt.bindString(6, type_id.name());
        }
        Integer vintage_type = entity.getVintage_type();
        if (vintage_type != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(7, vintage_type);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Wine entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, and a NULL there yields a null key rather than the
        // cursor's default value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Wine readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 6; each isNull check keeps SQL NULL as a Java null
        // instead of the cursor's default 0 or an empty string.
        return new Wine(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : WineType.valueOf(cursor.getString(offset + 5)),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Wine entity, int offset) {
        // Refills an existing Wine in place, using the same column-to-field mapping as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegion_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWinery_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStyle_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setType_id(cursor.isNull(offset + 5) ? null : WineType.valueOf(cursor.getString(offset + 5)));
        entity.setVintage_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(Wine entity, long rowId) {
        // Because _id aliases SQLite's rowid, a Wine inserted with a null id gets its generated
        // key here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Wine entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Wine entity) {
        // Needs a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Wine entity) {
        super.attachEntity(entity);
        // Runs after the superclass has registered the entity so that the Wine holds this DAO's
        // session, or null when the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }
}

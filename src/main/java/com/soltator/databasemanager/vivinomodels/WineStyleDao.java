/*
 * Maps WineStyle objects to the WINE_STYLE table and keeps a full-text index of style names beside
 * it. createTable builds the table, an FTS4 virtual table virt_WINE_STYLE over NAME, and three
 * triggers that copy each insert, update and delete into that index by rowid. Because ID is an
 * INTEGER PRIMARY KEY, the rowid equals the style's id, so an index docid names the style row
 * directly. The wine type is stored by constant name, and the session is handed to attached
 * entities so they can load their facts.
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

/** DAO for table "WINE_STYLE". */
public class WineStyleDao extends AbstractDao<WineStyle, Long> {

    public static final String TABLENAME = "WINE_STYLE";

    private DaoSession daoSession;

    public static class Properties {
        /**
         * Unlike the other tables here, the key column is named ID rather than _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public final static Property Varietal_name = new Property(3, String.class, "varietal_name", false, "VARIETAL_NAME");
        public final static Property Regional_name = new Property(4, String.class, "regional_name", false, "REGIONAL_NAME");
        public final static Property Seo_name = new Property(5, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Blurb = new Property(6, String.class, "blurb", false, "BLURB");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        /**
         * Declared as String because the column holds the enum constant's name, not the enum
         * itself.
         */
        public final static Property Wine_type_id = new Property(8, String.class, "wine_type_id", false, "WINE_TYPE_ID");
    }

    public WineStyleDao(DaoConfig config) {
        super(config);
    }

    public WineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Prefixes the table, the virtual table and each trigger, so with ifNotExists true a
        // second call skips objects that already exist instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"COUNTRY\" TEXT," +
                "\"VARIETAL_NAME\" TEXT," +
                "\"REGIONAL_NAME\" TEXT," +
                "\"SEO_NAME\" TEXT," +
                "\"BLURB\" TEXT," +
                "\"DESCRIPTION\" TEXT," +
                "\"WINE_TYPE_ID\" TEXT);");
        // Only NAME is indexed, so a full-text MATCH on virt_WINE_STYLE finds styles by name
        // alone; other columns need a normal query on WINE_STYLE.
        db.execSQL("CREATE VIRTUAL TABLE " + constraint + "virt_WINE_STYLE USING fts4(NAME);");
        // INSERT OR REPLACE keeps one index row per docid, e.g. inserting style 10 named "Rioja
        // Red" adds docid 10 with that name.
        db.execSQL("CREATE TRIGGER " + constraint + "virt_WINE_STYLE_ai AFTER INSERT ON \"WINE_STYLE\" BEGIN INSERT OR REPLACE INTO virt_WINE_STYLE(docid, NAME) VALUES (new.rowid, new.NAME); END;");
        // Rewrites the index row for the updated row's rowid, so a renamed style is found under
        // its new name.
        db.execSQL("CREATE TRIGGER " + constraint + "virt_WINE_STYLE_au AFTER UPDATE ON \"WINE_STYLE\" BEGIN INSERT OR REPLACE INTO virt_WINE_STYLE(docid, NAME) VALUES (new.rowid, new.NAME); END;");
        // Removes the index row so full-text searches stop returning deleted styles.
        db.execSQL("CREATE TRIGGER " + constraint + "virt_WINE_STYLE_ad AFTER DELETE ON \"WINE_STYLE\" BEGIN DELETE FROM virt_WINE_STYLE WHERE docid = old.rowid; END;");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // The index is dropped first; the triggers are removed along with WINE_STYLE when that
        // table is dropped.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "virt_WINE_STYLE");
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineStyle entity) {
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
        String varietal_name = entity.getVarietal_name();
        if (varietal_name != null) {
            stmt.bindString(4, varietal_name);
        }
        String regional_name = entity.getRegional_name();
        if (regional_name != null) {
            stmt.bindString(5, regional_name);
        }
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(6, seo_name);
        }
        String blurb = entity.getBlurb();
        if (blurb != null) {
            stmt.bindString(7, blurb);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
        WineType wine_type_id = entity.getWine_type_id();
        if (wine_type_id != null) {
            // Stores the constant's name, so a renamed WineType constant no longer matches text
            // already in existing rows.
            stmt.bindString(9, wine_type_id.name());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineStyle entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineStyle readEntity(Cursor cursor, int offset) {
        // valueOf needs the stored text to match a WineType constant exactly, case included; any
        // other text makes it throw IllegalArgumentException and the row cannot be loaded.
        return new WineStyle(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : WineType.valueOf(cursor.getString(offset + 8))
        );
    }

    @Override
    public void readEntity(Cursor cursor, WineStyle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVarietal_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegional_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSeo_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBlurb(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Same conversion as the constructor-based readEntity; a NULL column sets the field to
        // null.
        entity.setWine_type_id(cursor.isNull(offset + 8) ? null : WineType.valueOf(cursor.getString(offset + 8)));
    }

    @Override
    public final Long updateKeyAfterInsert(WineStyle entity, long rowId) {
        // With ID as the primary key, the rowid from the insert is the new ID, which is also the
        // docid the insert trigger wrote.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStyle entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WineStyle entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(WineStyle entity) {
        super.attachEntity(entity);
        // Passes this DAO's session, null if the single-argument constructor built it, so
        // getWineStyleFactsList can query facts.
        entity.__setDaoSession(daoSession);
    }
}

/*
 * Maps LabelScan objects to the seven-column LABEL_SCAN table for greenDAO's AbstractDao. Its key
 * is LOCAL_ID rather than _id. bindValues writes the fields to positions 1 to 7, storing
 * MatchStatus and UploadStatus as their constant names in TEXT columns. The readEntity methods
 * reverse this and rebuild the enums with valueOf. Properties, the DDL, the bind positions and the
 * cursor offsets must keep one column order. On insert, SQLite assigns LOCAL_ID when it is null,
 * updateKeyAfterInsert copies it to local_id, and attachEntity gives each entity the session it
 * needs for refresh and update.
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

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;

/** DAO for table "LABEL_SCAN". */
public class LabelScanDao extends AbstractDao<LabelScan, Long> {

    public static final String TABLENAME = "LABEL_SCAN";

    private DaoSession daoSession;

    public static class Properties {
        /**
         * Marked as the primary key (true), so getKey, hasKey and updateKeyAfterInsert all work on
         * local_id, not on id.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property Image_id = new Property(3, Long.class, "image_id", false, "IMAGE_ID");
        /**
         * Typed String because the column holds the enum constant's name, not the enum itself;
         * Upload_status follows the same rule.
         */
        public final static Property Match_status = new Property(4, String.class, "match_status", false, "MATCH_STATUS");
        public final static Property Upload_status = new Property(5, String.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property Vintage_id = new Property(6, Long.class, "vintage_id", false, "VINTAGE_ID");
    }

    public LabelScanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Only this constructor keeps the session; with the one-argument constructor, attachEntity
     * passes null, and the entity's refresh and update would fail.
     */
    public LabelScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCAL_ID is an INTEGER PRIMARY KEY, which aliases the rowid, so a NULL local_id on
        // insert gets a generated key. No other column is constrained.
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL_SCAN\" (" +
                "\"LOCAL_ID\" INTEGER PRIMARY KEY ," +
                "\"ID\" INTEGER," +
                "\"USER_ID\" INTEGER," +
                "\"IMAGE_ID\" INTEGER," +
                "\"MATCH_STATUS\" TEXT," +
                "\"UPLOAD_STATUS\" TEXT," +
                "\"VINTAGE_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL_SCAN\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LabelScan entity) {
        // Every field is bound only when non-null, so clearing first makes each skipped position
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }
        Long image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindLong(4, image_id);
        }
        MatchStatus match_status = entity.getMatch_status();
        if (match_status != null) {
            // Stores name(), so renaming an enum constant leaves existing rows with text that
            // readEntity can no longer map back.
            stmt.bindString(5, match_status.name());
        }
        UploadStatus upload_status = entity.getUpload_status();
        if (upload_status != null) {
            stmt.bindString(6, upload_status.name());
        }
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(7, vintage_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LabelScan entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LabelScan readEntity(Cursor cursor, int offset) {
        // Enum.valueOf throws IllegalArgumentException when the stored text matches no constant,
        // so one bad MATCH_STATUS or UPLOAD_STATUS value makes reading that row fail.
        LabelScan entity = new LabelScan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : MatchStatus.valueOf(cursor.getString(offset + 4)),
            cursor.isNull(offset + 5) ? null : UploadStatus.valueOf(cursor.getString(offset + 5))
        );
        // The constructor has no vintage_id parameter, so offset + 6 is read separately here;
        // leaving this line out would load every scan with a null vintage_id.
        entity.setVintage_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LabelScan entity, int offset) {
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setImage_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMatch_status(cursor.isNull(offset + 4) ? null : MatchStatus.valueOf(cursor.getString(offset + 4)));
        entity.setUpload_status(cursor.isNull(offset + 5) ? null : UploadStatus.valueOf(cursor.getString(offset + 5)));
        entity.setVintage_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(LabelScan entity, long rowId) {
        // The generated rowid goes into local_id, the key column; id stays whatever value the
        // entity already had.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LabelScan entity) {
        return entity != null ? entity.getLocal_id() : null;
    }

    @Override
    public boolean hasKey(LabelScan entity) {
        return entity.getLocal_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(LabelScan entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

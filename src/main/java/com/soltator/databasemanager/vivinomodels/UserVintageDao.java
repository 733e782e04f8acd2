/*
 * Maps UserVintage objects to and from the USER_VINTAGE table through greenDAO's AbstractDao,
 * keyed by LOCAL_ID rather than by the ID column. The fifteen columns appear in the same order in
 * Properties, createTable, bindValues and both readEntity methods. Statement parameter n+1 and
 * cursor index offset+n both mean ordinal n, so adding or moving a column means changing all five
 * together. Nullable Long and String fields are bound only when non-null, and Date fields travel
 * as epoch milliseconds in INTEGER columns. Entities the base class attaches get this DAO's
 * session, which their lazy relation getters, refresh and update all need.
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

import java.util.Date;

/** DAO for table "USER_VINTAGE". */
public class UserVintageDao extends AbstractDao<UserVintage, Long> {

    public static final String TABLENAME = "USER_VINTAGE";

    /**
     * Null when built through the one-argument constructor, in which case attached entities cannot
     * resolve their relations.
     */
    private DaoSession daoSession;

    public static class Properties {
        /**
         * Only Local_id carries the primary-key flag; Id, at ordinal 1, is an ordinary column.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property Vintage_id = new Property(3, Long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property Review_id = new Property(4, Long.class, "review_id", false, "REVIEW_ID");
        public final static Property Price_id = new Property(5, Long.class, "price_id", false, "PRICE_ID");
        public final static Property Local_label_id = new Property(6, Long.class, "local_label_id", false, "LOCAL_LABEL_ID");
        public final static Property Scan_location_id = new Property(7, Long.class, "scan_location_id", false, "SCAN_LOCATION_ID");
        public final static Property Drinking_window_id = new Property(8, Long.class, "drinking_window_id", false, "DRINKING_WINDOW_ID");
        /**
         * int.class marks the one column that readEntity reads without a NULL check.
         */
        public final static Property Cellar_count = new Property(9, int.class, "cellar_count", false, "CELLAR_COUNT");
        public final static Property Personal_note = new Property(10, String.class, "personal_note", false, "PERSONAL_NOTE");
        /**
         * Date properties map to INTEGER columns that hold milliseconds since the epoch.
         */
        public final static Property Created_at = new Property(11, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Scanned_at = new Property(12, Date.class, "scanned_at", false, "SCANNED_AT");
        public final static Property Wishlisted_at = new Property(13, Date.class, "wishlisted_at", false, "WISHLISTED_AT");
        public final static Property Cellared_at = new Property(14, Date.class, "cellared_at", false, "CELLARED_AT");
    }

    public UserVintageDao(DaoConfig config) {
        super(config);
    }

    public UserVintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCAL_ID as INTEGER PRIMARY KEY is SQLite's rowid, which updateKeyAfterInsert copies
        // back. CELLAR_COUNT is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_VINTAGE\" (" +
                "\"LOCAL_ID\" INTEGER PRIMARY KEY ," +
                "\"ID\" INTEGER," +
                "\"USER_ID\" INTEGER," +
                "\"VINTAGE_ID\" INTEGER," +
                "\"REVIEW_ID\" INTEGER," +
                "\"PRICE_ID\" INTEGER," +
                "\"LOCAL_LABEL_ID\" INTEGER," +
                "\"SCAN_LOCATION_ID\" INTEGER," +
                "\"DRINKING_WINDOW_ID\" INTEGER," +
                "\"CELLAR_COUNT\" INTEGER NOT NULL ," +
                "\"PERSONAL_NOTE\" TEXT," +
                "\"CREATED_AT\" INTEGER," +
                "\"SCANNED_AT\" INTEGER," +
                "\"WISHLISTED_AT\" INTEGER," +
                "\"CELLARED_AT\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_VINTAGE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserVintage entity) {
        // Bindings persist on a reused statement, so they are cleared first; a null field below
        // then stays unbound and is stored as NULL rather than as a previous entity's value.
        stmt.clearBindings();
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            // A null local_id leaves the key NULL, so SQLite assigns a new rowid on insert.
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
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(4, vintage_id);
        }
        Long review_id = entity.getReview_id();
        if (review_id != null) {
            stmt.bindLong(5, review_id);
        }
        Long price_id = entity.getPrice_id();
        if (price_id != null) {
            stmt.bindLong(6, price_id);
        }
        Long local_label_id = entity.getLocal_label_id();
        if (local_label_id != null) {
            stmt.bindLong(7, local_label_id);
        }
        Long scan_location_id = entity.getScan_location_id();
        if (scan_location_id != null) {
            stmt.bindLong(8, scan_location_id);
        }
        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(9, drinking_window_id);
        }
        // Bound unconditionally because cellar_count is a primitive and its column is NOT NULL.
        stmt.bindLong(10, entity.getCellar_count());
        String personal_note = entity.getPersonal_note();
        if (personal_note != null) {
            stmt.bindString(11, personal_note);
        }
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // getTime gives epoch milliseconds; for example, a Date one second after the epoch is
            // stored as 1000, and readEntity turns it back with new Date(long).
            stmt.bindLong(12, created_at.getTime());
        }
        Date scanned_at = entity.getScanned_at();
        if (scanned_at != null) {
            stmt.bindLong(13, scanned_at.getTime());
        }
        Date wishlisted_at = entity.getWishlisted_at();
        if (wishlisted_at != null) {
            stmt.bindLong(14, wishlisted_at.getTime());
        }
        Date cellared_at = entity.getCellared_at();
        if (cellared_at != null) {
            stmt.bindLong(15, cellared_at.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserVintage entity) {
        // Wraps the platform statement so that both overloads share one mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset; a NULL key reads back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserVintage readEntity(Cursor cursor, int offset) {
        // Each argument is read at offset plus its ordinal, in the order of the fifteen-argument
        // constructor. Only cellar_count, at ordinal 9, skips the NULL check.
        return new UserVintage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
            cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)),
            cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)),
            cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)),
            cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14))
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserVintage entity, int offset) {
        // Refills an existing object field by field from the same positions. The relation caches
        // are not cleared, but each getter reloads if the key read here differs from its recorded
        // key.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVintage_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReview_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPrice_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLocal_label_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setScan_location_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDrinking_window_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCellar_count(cursor.getInt(offset + 9));
        entity.setPersonal_note(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreated_at(cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)));
        entity.setScanned_at(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
        entity.setWishlisted_at(cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)));
        entity.setCellared_at(cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14)));
    }

    @Override
    public final Long updateKeyAfterInsert(UserVintage entity, long rowId) {
        // The row id becomes local_id, not id; for example, row id 15 sets local_id to 15 while id
        // keeps whatever value the entity held.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserVintage entity) {
        return entity != null ? entity.getLocal_id() : null;
    }

    @Override
    public boolean hasKey(UserVintage entity) {
        // Tests local_id, so an entity with an id but no local_id counts as having no key.
        return entity.getLocal_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(UserVintage entity) {
        super.attachEntity(entity);
        // Hands the session to the entity after the base class registers it, so its relation
        // getters, refresh and update can reach the database.
        entity.__setDaoSession(daoSession);
    }
}

/*
 * Maps UserWinePreference objects to and from the USER_WINE_PREFERENCE table through greenDAO's
 * AbstractDao, keyed by the Long in _id. Enum fields are written as their constant names in TEXT
 * columns and read back with valueOf, so a stored name that no longer matches a constant cannot be
 * read. The seven columns share one order across Properties, createTable, bindValues and both
 * readEntity methods. This DAO keeps no session field and does not override attachEntity.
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

/** DAO for table "USER_WINE_PREFERENCE". */
public class UserWinePreferenceDao extends AbstractDao<UserWinePreference, Long> {

    public static final String TABLENAME = "USER_WINE_PREFERENCE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, Long.class, "objectId", false, "OBJECT_ID");
        /**
         * Typed as String because the enum is stored by name; the same holds for
         * WinePreferenceGroup and ObjectTypeId.
         */
        public final static Property TypeOf = new Property(2, String.class, "typeOf", false, "TYPEOF");
        public final static Property WinePreferenceGroup = new Property(3, String.class, "winePreferenceGroup", false, "WINEPREFERENCEGROUP");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        public final static Property ObjectTypeId = new Property(5, String.class, "objectTypeId", false, "OBJECT_TYPE_ID");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
    }

    public UserWinePreferenceDao(DaoConfig config) {
        super(config);
    }

    public UserWinePreferenceDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; no field here keeps it.
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is SQLite's rowid alias, and no column is declared NOT NULL, so every field may come
        // back null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_WINE_PREFERENCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"OBJECT_ID\" INTEGER," +
                "\"TYPEOF\" TEXT," +
                "\"WINEPREFERENCEGROUP\" TEXT," +
                "\"USER_ID\" INTEGER," +
                "\"OBJECT_TYPE_ID\" TEXT," +
                "\"SOURCE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_WINE_PREFERENCE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserWinePreference entity) {
        // Cleared first so that fields left null below are stored as NULL, not as values bound for
        // an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(2, objectId);
        }
        TypeOf typeOf = entity.getTypeOf();
        if (typeOf != null) {
            // name() stores the constant's identifier, so a constant declared as X is written as
            // the text X.
            stmt.bindString(3, typeOf.name());
        }
        WinePreferenceGroup winePreferenceGroup = entity.getWinePreferenceGroup();
        if (winePreferenceGroup != null) {
            stmt.bindString(4, winePreferenceGroup.name());
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
        ObjectTypeId objectTypeId = entity.getObjectTypeId();
        if (objectTypeId != null) {
            stmt.bindString(6, objectTypeId.name());
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserWinePreference entity) {
        // Wraps the platform statement so that both overloads share one mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserWinePreference readEntity(Cursor cursor, int offset) {
        // Arguments go to the seven-argument constructor in column order. valueOf throws
        // IllegalArgumentException when a stored name matches no constant, so one unknown value
        // fails the whole read.
        return new UserWinePreference(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : TypeOf.valueOf(cursor.getString(offset + 2)),
            cursor.isNull(offset + 3) ? null : WinePreferenceGroup.valueOf(cursor.getString(offset + 3)),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : ObjectTypeId.valueOf(cursor.getString(offset + 5)),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserWinePreference entity, int offset) {
        // Applies the same mapping to an existing object. An unknown enum name throws part way
        // through, after the earlier fields have already been overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTypeOf(cursor.isNull(offset + 2) ? null : TypeOf.valueOf(cursor.getString(offset + 2)));
        entity.setWinePreferenceGroup(cursor.isNull(offset + 3) ? null : WinePreferenceGroup.valueOf(cursor.getString(offset + 3)));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setObjectTypeId(cursor.isNull(offset + 5) ? null : ObjectTypeId.valueOf(cursor.getString(offset + 5)));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(UserWinePreference entity, long rowId) {
        // Example: row id 8 from the insert becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserWinePreference entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserWinePreference entity) {
        // Dereferences the entity, so unlike getKey it cannot take null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

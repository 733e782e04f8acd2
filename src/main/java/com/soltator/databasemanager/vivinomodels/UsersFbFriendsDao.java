/*
 * Maps UsersFbFriends objects to the USERS_FB_FRIENDS table through greenDAO's AbstractDao and
 * converts types at the boundary. A Boolean becomes 0 or 1, the two enums become their constant
 * names as TEXT, and the Integer becomes INTEGER. Every column is nullable and every field is
 * null-checked in both directions, so a NULL column reads back as a null field. The Properties
 * ordinals, the bind indices (ordinal plus one) and the cursor offsets must stay in the same
 * order. The session passed to the second constructor goes only to the base class, and entities
 * are given no session.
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

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;

/** DAO for table "USERS_FB_FRIENDS". */
public class UsersFbFriendsDao extends AbstractDao<UsersFbFriends, Long> {

    public static final String TABLENAME = "USERS_FB_FRIENDS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Friend_soltatorId = new Property(2, Long.class, "friend_soltatorId", false, "FRIEND_SOLTATOR_ID");
        public final static Property Is_following = new Property(3, Boolean.class, "is_following", false, "IS_FOLLOWING");
        /**
         * Declared as String.class because the column holds the enum's name, not the enum itself.
         */
        public final static Property Request_status = new Property(4, String.class, "request_status", false, "REQUEST_STATUS");
        public final static Property Visibility = new Property(5, String.class, "visibility", false, "VISIBILITY");
        public final static Property Icon_url = new Property(6, String.class, "icon_url", false, "ICON_URL");
        public final static Property Wine_rating = new Property(7, Integer.class, "wine_rating", false, "WINE_RATING");
    }

    public UsersFbFriendsDao(DaoConfig config) {
        super(config);
    }

    public UsersFbFriendsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No NOT NULL constraints, matching the all-nullable entity; IS_FOLLOWING is an INTEGER
        // used as a boolean.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS_FB_FRIENDS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER," +
                "\"FRIEND_SOLTATOR_ID\" INTEGER," +
                "\"IS_FOLLOWING\" INTEGER," +
                "\"REQUEST_STATUS\" TEXT," +
                "\"VISIBILITY\" TEXT," +
                "\"ICON_URL\" TEXT," +
                "\"WINE_RATING\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS_FB_FRIENDS\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UsersFbFriends entity) {
        // Clearing first makes each null field bind as SQL NULL, instead of a value left over from
        // the previous entity on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
        Long friend_soltatorId = entity.getFriend_soltatorId();
        if (friend_soltatorId != null) {
            stmt.bindLong(3, friend_soltatorId);
        }
        Boolean is_following = entity.getIs_following();
        if (is_following != null) {
            stmt.bindLong(4, is_following ? 1L: 0L);
        }
        RequestStatusType request_status = entity.getRequest_status();
        if (request_status != null) {
            // name() stores the constant's identifier, so the text depends on constant names and
            // not on their order; readEntity reverses it with valueOf.
            stmt.bindString(5, request_status.name());
        }
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(6, visibility.name());
        }
        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(7, icon_url);
        }
        Integer wine_rating = entity.getWine_rating();
        if (wine_rating != null) {
            // The Integer is unboxed and widened to long for binding.
            stmt.bindLong(8, wine_rating);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UsersFbFriends entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UsersFbFriends readEntity(Cursor cursor, int offset) {
        // Reading the flag with getShort and comparing it to 0 makes any nonzero value true, e.g.
        // 2 reads as true. valueOf throws IllegalArgumentException when the stored text matches no
        // constant of the enum.
        return new UsersFbFriends(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0,
            cursor.isNull(offset + 4) ? null : RequestStatusType.valueOf(cursor.getString(offset + 4)),
            cursor.isNull(offset + 5) ? null : UserVisibility.valueOf(cursor.getString(offset + 5)),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7)
        );
    }

    @Override
    public void readEntity(Cursor cursor, UsersFbFriends entity, int offset) {
        // Same mapping as the constructor form, but it writes into an existing instance; the enum
        // columns can throw in the same way.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFriend_soltatorId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIs_following(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setRequest_status(cursor.isNull(offset + 4) ? null : RequestStatusType.valueOf(cursor.getString(offset + 4)));
        entity.setVisibility(cursor.isNull(offset + 5) ? null : UserVisibility.valueOf(cursor.getString(offset + 5)));
        entity.setIcon_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWine_rating(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    }

    @Override
    public final Long updateKeyAfterInsert(UsersFbFriends entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the returned SQLite row id is the new key, and the entity
        // takes it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UsersFbFriends entity) {
        // Accepts a null entity; hasKey requires a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UsersFbFriends entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

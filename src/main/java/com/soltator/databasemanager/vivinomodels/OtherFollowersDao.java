/*
 * Persists OtherFollowers objects in the OTHER_FOLLOWERS table through greenDAO, keyed by the Long
 * _id. createTable and dropTable manage the schema. bindValues writes id, owner_id and the type's
 * enum name in column order, and readKey and readEntity rebuild objects from a cursor at a given
 * offset. updateKeyAfterInsert stores the new row id on the entity. Null fields travel as SQL NULL
 * in both directions.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.FollowersType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "OTHER_FOLLOWERS". */
public class OtherFollowersDao extends AbstractDao<OtherFollowers, Long> {

    public static final String TABLENAME = "OTHER_FOLLOWERS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * OWNER_ID is a plain INTEGER column with no REFERENCES clause in createTable, so the
         * schema does not check it against any other table.
         */
        public final static Property Owner_id = new Property(1, Long.class, "owner_id", false, "OWNER_ID");
        /**
         * String because the column holds FollowersType.name() text rather than the enum.
         */
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }

    public OtherFollowersDao(DaoConfig config) {
        super(config);
    }

    public OtherFollowersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases the rowid, so an insert with a null id receives a
        // generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_FOLLOWERS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"OWNER_ID\" INTEGER," +
                "\"TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_FOLLOWERS\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OtherFollowers entity) {
        // Clearing first keeps a skipped null field from carrying over a value bound for an
        // earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long owner_id = entity.getOwner_id();
        if (owner_id != null) {
            stmt.bindLong(2, owner_id);
        }
        FollowersType type = entity.getType();
        if (type != null) {
            // name() stores the constant's identifier, so renaming a FollowersType constant makes
            // valueOf throw for rows already saved under the old name.
            stmt.bindString(3, type.name());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, OtherFollowers entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OtherFollowers readEntity(Cursor cursor, int offset) {
        // valueOf throws IllegalArgumentException when the stored text matches no FollowersType
        // constant.
        return new OtherFollowers(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : FollowersType.valueOf(cursor.getString(offset + 2))
        );
    }

    @Override
    public void readEntity(Cursor cursor, OtherFollowers entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor form, so
        // both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwner_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : FollowersType.valueOf(cursor.getString(offset + 2)));
    }

    @Override
    public final Long updateKeyAfterInsert(OtherFollowers entity, long rowId) {
        // rowId is the inserted row's rowid, equal to its _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OtherFollowers entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OtherFollowers entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

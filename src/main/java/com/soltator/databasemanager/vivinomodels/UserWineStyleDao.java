/*
 * Maps UserWineStyle objects to the USER_WINE_STYLE SQLite table for greenDAO's AbstractDao. Three
 * things share one column order: the Properties ordinals, the bind indices (ordinal plus one) and
 * the cursor offsets (offset plus ordinal). All three must change together. Writes pass through
 * bindValues and reads through readEntity, and after an insert updateKeyAfterInsert copies the
 * returned row id into the entity. attachEntity hands the session to each attached entity so its
 * relation getters can load related rows.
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

/** DAO for table "USER_WINE_STYLE". */
public class UserWineStyleDao extends AbstractDao<UserWineStyle, Long> {

    public static final String TABLENAME = "USER_WINE_STYLE";

    /**
     * Kept only when the DAO is built with a session; the one-argument constructor leaves it null,
     * and attached entities then receive a null session.
     */
    private DaoSession daoSession;

    /**
     * Each Property gives the ordinal, Java type, field name, primary-key flag and column name;
     * the ordinal is the column's position in reads and writes.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Style_id = new Property(2, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Level_id = new Property(3, Long.class, "level_id", false, "LEVEL_ID");
        public final static Property Ranking_country_id = new Property(4, Long.class, "ranking_country_id", false, "RANKING_COUNTRY_ID");
        public final static Property Ranking_friends_id = new Property(5, Long.class, "ranking_friends_id", false, "RANKING_FRIENDS_ID");
        public final static Property Ratings_average = new Property(6, float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public final static Property Ratings_count = new Property(7, int.class, "ratings_count", false, "RATINGS_COUNT");
    }

    public UserWineStyleDao(DaoConfig config) {
        super(config);
    }

    public UserWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated call
     * does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without an id gets a new
        // one; only the two primitive fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_WINE_STYLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER," +
                "\"STYLE_ID\" INTEGER," +
                "\"LEVEL_ID\" INTEGER," +
                "\"RANKING_COUNTRY_ID\" INTEGER," +
                "\"RANKING_FRIENDS_ID\" INTEGER," +
                "\"RATINGS_AVERAGE\" REAL NOT NULL ," +
                "\"RATINGS_COUNT\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_WINE_STYLE\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserWineStyle entity) {
        // A statement may be reused across entities. Clearing first means a null field leaves its
        // parameter unbound, which SQLite treats as NULL, rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(3, style_id);
        }
        Long level_id = entity.getLevel_id();
        if (level_id != null) {
            stmt.bindLong(4, level_id);
        }
        Long ranking_country_id = entity.getRanking_country_id();
        if (ranking_country_id != null) {
            stmt.bindLong(5, ranking_country_id);
        }
        Long ranking_friends_id = entity.getRanking_friends_id();
        if (ranking_friends_id != null) {
            stmt.bindLong(6, ranking_friends_id);
        }
        // The float is widened to double for binding; both primitives are bound with no null
        // check.
        stmt.bindDouble(7, entity.getRatings_average());
        stmt.bindLong(8, entity.getRatings_count());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserWineStyle entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserWineStyle readEntity(Cursor cursor, int offset) {
        // Nullable Long columns are checked with isNull first so that NULL becomes null; the two
        // primitive columns are read directly, matching their NOT NULL schema.
        return new UserWineStyle(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.getFloat(offset + 6),
            cursor.getInt(offset + 7)
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserWineStyle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStyle_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLevel_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRanking_country_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setRanking_friends_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setRatings_average(cursor.getFloat(offset + 6));
        entity.setRatings_count(cursor.getInt(offset + 7));
    }

    @Override
    public final Long updateKeyAfterInsert(UserWineStyle entity, long rowId) {
        // rowId is the value SQLite assigned, equal to _id because _id aliases rowid; e.g.
        // inserting with id null and getting row 42 sets id to 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserWineStyle entity) {
        // getKey accepts a null entity and returns null; hasKey below dereferences its argument,
        // so it needs a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserWineStyle entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(UserWineStyle entity) {
        // The base class registers the entity first; the session is then set so that
        // getCountryRanking and the other getters can load.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

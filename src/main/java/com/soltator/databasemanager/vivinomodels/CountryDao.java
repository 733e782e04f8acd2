/*
 * Maps Country objects to and from rows of the COUNTRY table through greenDAO's AbstractDao, keyed
 * by the _id column. Plain reads and writes go through readEntity and bindValues, which use one
 * fixed column order, 0 to 8; that order must match the Properties indexes and the CREATE TABLE
 * statement. Deep loads run one SELECT that left-joins REGION on REGION_ID, read the Country
 * columns first and the Region columns after them, and store the Region as the country's largest
 * region. The deep methods and attachEntity reach the DaoSession field, which only the
 * two-argument constructor sets.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "COUNTRY".
*/
public class CountryDao extends AbstractDao<Country, Long> {

    public static final String TABLENAME = "COUNTRY";

    /**
     * Set only by the two-argument constructor; used to fetch RegionDao for the deep join and
     * handed to each attached Country.
     */
    private DaoSession daoSession;


    /** Properties of entity Country.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in a row and in the bind order below, and
         * the last is the SQL column name, so Id is read from the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(3, String.class, "seo_name", false, "SEO_NAME");
        /**
         * The counts are primitive int or long and their columns are NOT NULL, so they are always
         * bound and read with no null check; Id and Region_id are Long and may be null.
         */
        public final static Property Regions_count = new Property(4, int.class, "regions_count", false, "REGIONS_COUNT");
        public final static Property Users_count = new Property(5, long.class, "users_count", false, "USERS_COUNT");
        public final static Property Wineries_count = new Property(6, long.class, "wineries_count", false, "WINERIES_COUNT");
        public final static Property Wines_count = new Property(7, long.class, "wines_count", false, "WINES_COUNT");
        public final static Property Region_id = new Property(8, Long.class, "region_id", false, "REGION_ID");
    }

    /**
     * Deep SELECT text, built on the first call to getSelectDeep and reused by every later deep
     * query.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Country columns come first under alias T, so their positions match readEntity at
            // offset 0.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Region columns follow under alias T0; loadCurrentDeep finds them starting at
            // getAllColumns().length.
            SqlUtils.appendColumns(builder, "T0", daoSession.getRegionDao().getAllColumns());
            builder.append(" FROM COUNTRY T");
            // A LEFT JOIN keeps a country whose REGION_ID is null or matches no REGION row; in
            // that case the T0 columns are NULL.
            builder.append(" LEFT JOIN REGION T0 ON T.\"REGION_ID\"=T0.\"ID\"");
            // The trailing space lets callers append "WHERE ..." or another clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public Country loadCurrentDeep(Cursor cursor, boolean lock) {
        // The Country is read from column 0, and lock is passed on to loadCurrent for the identity
        // scope.
        Country entity = loadCurrent(cursor, 0, lock);
        // Example: Country has nine columns (indexes 0 to 8), so the Region columns start at index
        // 9 of the joined row.
        int offset = getAllColumns().length;

        Region region = loadCurrentOther(daoSession.getRegionDao(), cursor, offset);
        entity.setLargestRegion(region);

        return entity;    
    }

    public Country loadDeep(Long key) {
        // Fails unless the table has exactly one primary key column, because only one key value is
        // bound below.
        assertSinglePk();
        // A null key returns null without querying the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test with a ? placeholder on each primary key column of alias T, which
        // keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text; for example, key 42 is bound as "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true because this single read is not inside the identity scope lock that
            // loadAllDeepFromCursor takes.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the null return and the thrown exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of entities. */ 
    public List<Country> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list and the identity scope in advance.
        int count = cursor.getCount();
        List<Country> list = new ArrayList<Country>(count);
        
        // An empty cursor skips the lock entirely and returns an empty list.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The lock is held across the whole loop, so each row is loaded with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock sits in finally so that a failing row cannot leave the identity scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public List<Country> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed even if loading throws, so callers must not use it afterwards.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Country> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the trailing space of the deep SELECT, so it must
        // begin with a clause such as WHERE and name columns through alias T or T0.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    public CountryDao(DaoConfig config) {
        // With this constructor daoSession stays null, so the deep methods and attachEntity have
        // no session to use.
        super(config);
    }
    
    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so both are created under the same
        // rule.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is NOT NULL UNIQUE, so inserting a second country with the same code fails; "_id"
        // INTEGER PRIMARY KEY takes the SQLite row id when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT NOT NULL UNIQUE ," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"SEO_NAME\" TEXT," + // 3: seo_name
                "\"REGIONS_COUNT\" INTEGER NOT NULL ," + // 4: regions_count
                "\"USERS_COUNT\" INTEGER NOT NULL ," + // 5: users_count
                "\"WINERIES_COUNT\" INTEGER NOT NULL ," + // 6: wineries_count
                "\"WINES_COUNT\" INTEGER NOT NULL ," + // 7: wines_count
                "\"REGION_ID\" INTEGER);"); // 8: region_id
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_COUNTRY_NAME ON \"COUNTRY\"" +
                " (\"NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Country entity) {
        // Clearing first means that a null id, name, seo_name or region_id stays unbound and is
        // stored as NULL, instead of keeping a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions start at 1, one more than the Properties index.
            stmt.bindLong(1, id);
        }
        // code is bound without a null check because its column is NOT NULL.
        stmt.bindString(2, entity.getCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(4, seo_name);
        }
        stmt.bindLong(5, entity.getRegions_count());
        stmt.bindLong(6, entity.getUsers_count());
        stmt.bindLong(7, entity.getWineries_count());
        stmt.bindLong(8, entity.getWines_count());
 
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(9, region_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Country entity) {
        // Makes the same bindings as the DatabaseStatement overload, for Android's
        // SQLiteStatement, so the two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(4, seo_name);
        }
        stmt.bindLong(5, entity.getRegions_count());
        stmt.bindLong(6, entity.getUsers_count());
        stmt.bindLong(7, entity.getWineries_count());
        stmt.bindLong(8, entity.getWines_count());
 
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(9, region_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row block that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public Country readEntity(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 8; nullable columns give null when the cursor
        // holds NULL, and primitive ones are read directly.
        Country entity = new Country( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // seo_name
            cursor.getInt(offset + 4), // regions_count
            cursor.getLong(offset + 5), // users_count
            cursor.getLong(offset + 6), // wineries_count
            cursor.getLong(offset + 7), // wines_count
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // region_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Country entity, int offset) {
        // Refills an existing entity in the same column order as the constructor-based readEntity
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeo_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegions_count(cursor.getInt(offset + 4));
        entity.setUsers_count(cursor.getLong(offset + 5));
        entity.setWineries_count(cursor.getLong(offset + 6));
        entity.setWines_count(cursor.getLong(offset + 7));
        entity.setRegion_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Country entity, long rowId) {
        // Copies the SQLite row id into id, because "_id" is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Country entity) {
        // A null entity gives a null key rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Country entity) {
        // Unlike getKey, this reads from entity directly, so it does not accept null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void attachEntity(Country entity) {
        super.attachEntity(entity);
        // Hands the session to the entity after the base attach; the session is null when the
        // one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Persists MarketSettings in MARKET_SETTINGS, where the two boolean flags live in INTEGER NOT NULL
 * columns. bindValues writes each flag as 1 or 0 on every call. Both readEntity methods read a
 * flag as true for any nonzero value. The key is handled as in the other tables: a nullable
 * INTEGER PRIMARY KEY that SQLite fills on insert, with the new value copied back by
 * updateKeyAfterInsert.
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

/** DAO for table "MARKET_SETTINGS". */
public class MarketSettingsDao extends AbstractDao<MarketSettings, Long> {

    public static final String TABLENAME = "MARKET_SETTINGS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed as boolean.class rather than Boolean, matching the entity's primitive fields and
         * the NOT NULL columns.
         */
        public final static Property Has_vc = new Property(1, boolean.class, "has_vc", false, "HAS_VC");
        public final static Property Has_deals = new Property(2, boolean.class, "has_deals", false, "HAS_DEALS");
    }

    public MarketSettingsDao(DaoConfig config) {
        super(config);
    }

    public MarketSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // bindValues binds both flags on every call, which satisfies the NOT NULL constraint on
        // the flag columns.
        db.execSQL("CREATE TABLE " + constraint + "\"MARKET_SETTINGS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"HAS_VC\" INTEGER NOT NULL ," +
                "\"HAS_DEALS\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKET_SETTINGS\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MarketSettings entity) {
        // Only the key can be skipped, so clearing here is what leaves position 1 NULL when the id
        // is null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both flags are bound unconditionally, true as 1 and false as 0; there is no null case to
        // skip.
        stmt.bindLong(2, entity.getHas_vc() ? 1L: 0L);
        stmt.bindLong(3, entity.getHas_deals() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MarketSettings entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MarketSettings readEntity(Cursor cursor, int offset) {
        // Flags are read without an isNull check because the columns are NOT NULL. Any nonzero
        // value reads as true, so a stored 2 becomes true and is written back as 1.
        return new MarketSettings(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getShort(offset + 1) != 0,
            cursor.getShort(offset + 2) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, MarketSettings entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHas_vc(cursor.getShort(offset + 1) != 0);
        entity.setHas_deals(cursor.getShort(offset + 2) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(MarketSettings entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarketSettings entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MarketSettings entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

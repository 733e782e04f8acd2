/*
 * Maps User objects to the nine-column USER table and back. Its work differs from the simpler DAOs
 * in three ways. Booleans are stored as 1 or 0, the visibility enum is stored by name, and
 * entities loaded or inserted through this DAO get the DaoSession passed at construction.
 * bindValues, both readEntity forms, createTable and Properties all use one column order, so each
 * column sits at statement parameter ordinal+1 and cursor position offset+ordinal.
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

import com.soltator.databasemanager.othermodels.UserVisibility;

/** DAO for table "USER". */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null on.
     */
    private DaoSession daoSession;

    /**
     * Ordinal numbers match the createTable column order; Id is the only primary key, mapped to
     * _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Alias = new Property(1, String.class, "alias", false, "ALIAS");
        public final static Property Bio = new Property(2, String.class, "bio", false, "BIO");
        public final static Property Website = new Property(3, String.class, "website", false, "WEBSITE");
        public final static Property Image_id = new Property(4, Long.class, "image_id", false, "IMAGE_ID");
        public final static Property Background_image_id = new Property(5, Long.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
        /**
         * A primitive boolean, which is why IS_FEATURED is the only NOT NULL column besides the
         * key.
         */
        public final static Property Is_featured = new Property(6, boolean.class, "is_featured", false, "IS_FEATURED");
        /**
         * A boxed Integer, so PURCHASE_ORDER_COUNT may hold NULL, unlike IS_FEATURED.
         */
        public final static Property Purchase_order_count = new Property(7, Integer.class, "purchase_order_count", false, "PURCHASE_ORDER_COUNT");
        public final static Property Visibility = new Property(8, String.class, "visibility", false, "VISIBILITY");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so that attachEntity can hand the same session to each entity.
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is prefixed only when ifNotExists is true; otherwise creating an existing
        // table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"ALIAS\" TEXT," +
                "\"BIO\" TEXT," +
                "\"WEBSITE\" TEXT," +
                "\"IMAGE_ID\" INTEGER," +
                "\"BACKGROUND_IMAGE_ID\" INTEGER," +
                "\"IS_FEATURED\" INTEGER NOT NULL ," +
                "\"PURCHASE_ORDER_COUNT\" INTEGER," +
                "\"VISIBILITY\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first makes every parameter skipped below bind as SQL NULL instead of a value
        // left from an earlier call.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound _id, being INTEGER PRIMARY KEY, gets its value from SQLite on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(2, alias);
        }
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(3, bio);
        }
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(4, website);
        }
        Long image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindLong(5, image_id);
        }
        Long background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindLong(6, background_image_id);
        }
        // Always bound because the field is primitive: true is stored as 1, false as 0.
        stmt.bindLong(7, entity.getIs_featured() ? 1L: 0L);
        Integer purchase_order_count = entity.getPurchase_order_count();
        if (purchase_order_count != null) {
            // The Integer is widened to long for binding; SQLite stores it as an INTEGER either
            // way.
            stmt.bindLong(8, purchase_order_count);
        }
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            // Stored by constant name, so renaming a UserVisibility constant breaks reading
            // existing rows.
            stmt.bindString(9, visibility.name());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, User entity) {
        // Wraps the Android statement so that it uses the same binding code as above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, at position offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        return new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.getShort(offset + 6) != 0,
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : UserVisibility.valueOf(cursor.getString(offset + 8))
        );
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Updates an existing instance in place, reading each column the same way as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlias(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBio(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWebsite(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setBackground_image_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIs_featured(cursor.getShort(offset + 6) != 0);
        entity.setPurchase_order_count(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setVisibility(cursor.isNull(offset + 8) ? null : UserVisibility.valueOf(cursor.getString(offset + 8)));
    }

    @Override
    public final Long updateKeyAfterInsert(User entity, long rowId) {
        // Puts the row id SQLite assigned into the entity, so it counts as having a key from then
        // on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // Returns null both for a null entity and for an unsaved one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(User entity) {
        // The superclass step runs first, then the entity receives this DAO's session, which is
        // null when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

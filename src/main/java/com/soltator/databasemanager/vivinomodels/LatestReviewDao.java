/*
 * Maps LatestReview objects to the LATEST_REVIEW table, which has a key and a nullable wine id and
 * review id. Binding and reading follow one column order: key, WINE_ID, REVIEW_ID. In a cursor
 * these are offsets 0 to 2, and in a statement they are positions 1 to 3. The DAO also keeps the
 * DaoSession and hands it to each entity in attachEntity, which is what lets
 * LatestReview.getReview load the linked Review.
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

/** DAO for table "LATEST_REVIEW". */
public class LatestReviewDao extends AbstractDao<LatestReview, Long> {

    public static final String TABLENAME = "LATEST_REVIEW";

    /**
     * Only the two-argument constructor sets this. With the one-argument constructor it stays
     * null, and attached entities then cannot load their Review.
     */
    private DaoSession daoSession;

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WineId = new Property(1, Long.class, "wineId", false, "WINE_ID");
        public final static Property ReviewId = new Property(2, Long.class, "reviewId", false, "REVIEW_ID");
    }

    public LatestReviewDao(DaoConfig config) {
        super(config);
    }

    public LatestReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WINE_ID and REVIEW_ID are plain INTEGER columns with no REFERENCES clause, so the
        // database does not require a REVIEW_ID to match an existing review row.
        db.execSQL("CREATE TABLE " + constraint + "\"LATEST_REVIEW\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"WINE_ID\" INTEGER," +
                "\"REVIEW_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LATEST_REVIEW\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LatestReview entity) {
        // Clearing first makes each null field leave its position NULL instead of keeping a value
        // from an earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long wineId = entity.getWineId();
        if (wineId != null) {
            stmt.bindLong(2, wineId);
        }
        Long reviewId = entity.getReviewId();
        if (reviewId != null) {
            stmt.bindLong(3, reviewId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LatestReview entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LatestReview readEntity(Cursor cursor, int offset) {
        // The arguments must follow the constructor's order (id, wineId, reviewId), which is also
        // the column order in createTable.
        return new LatestReview(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, LatestReview entity, int offset) {
        // Every field is overwritten, including setting it back to null when its column is NULL,
        // so no old value on the instance survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWineId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setReviewId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(LatestReview entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LatestReview entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LatestReview entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(LatestReview entity) {
        // After the base attach, the session is passed to the entity; without this step getReview
        // sees a null session and never loads.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}

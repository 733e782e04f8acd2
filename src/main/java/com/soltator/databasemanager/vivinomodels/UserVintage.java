/*
 * Holds one row of USER_VINTAGE together with lazily loaded links to other entities. The row's own
 * key is local_id; id and the other *_id fields are plain nullable Long columns. Six of those
 * fields, plus local_id, serve as keys for DrinkingWindow, LabelScan, Corrections, Price, Review,
 * Vintage and Place lookups through the attached DaoSession. Each relation getter caches the
 * loaded object together with the key it was loaded for, and reloads only when the key field has
 * changed since. The DAO must therefore attach the object before any lookup, refresh or update can
 * reach the database.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

/** Entity of table USER_VINTAGE. */
public class UserVintage {
    /**
     * Primary key of the row, filled in from the insert's row id; it is also the key for the
     * Corrections lookup.
     */
    private Long local_id;
    /**
     * Separate from local_id and stored in its own nullable ID column; it is not the table key.
     */
    private Long id;
    private Long user_id;
    private Long vintage_id;
    private Long review_id;
    private Long price_id;
    private Long local_label_id;
    private Long scan_location_id;
    private Long drinking_window_id;
    /**
     * Primitive, matching the NOT NULL CELLAR_COUNT column, so it reads as 0 when never set.
     */
    private int cellar_count;
    private String personal_note;
    /**
     * UserVintageDao stores these Date fields as epoch milliseconds, and each may be null.
     */
    private Date created_at;
    private Date scanned_at;
    private Date wishlisted_at;
    private Date cellared_at;

    public UserVintage() {
    }

    public UserVintage(Long local_id, Long id, Long user_id, Long vintage_id, Long review_id, Long price_id, Long local_label_id, Long scan_location_id, Long drinking_window_id, int cellar_count, String personal_note, Date created_at, Date scanned_at, Date wishlisted_at, Date cellared_at) {
        this.local_id = local_id;
        this.id = id;
        this.user_id = user_id;
        this.vintage_id = vintage_id;
        this.review_id = review_id;
        this.price_id = price_id;
        this.local_label_id = local_label_id;
        this.scan_location_id = scan_location_id;
        this.drinking_window_id = drinking_window_id;
        this.cellar_count = cellar_count;
        this.personal_note = personal_note;
        this.created_at = created_at;
        this.scanned_at = scanned_at;
        this.wishlisted_at = wishlisted_at;
        this.cellared_at = cellared_at;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    public Long getReview_id() {
        return review_id;
    }

    public void setReview_id(Long review_id) {
        this.review_id = review_id;
    }

    public Long getPrice_id() {
        return price_id;
    }

    public void setPrice_id(Long price_id) {
        this.price_id = price_id;
    }

    public Long getLocal_label_id() {
        return local_label_id;
    }

    public void setLocal_label_id(Long local_label_id) {
        this.local_label_id = local_label_id;
    }

    public Long getScan_location_id() {
        return scan_location_id;
    }

    public void setScan_location_id(Long scan_location_id) {
        this.scan_location_id = scan_location_id;
    }

    public Long getDrinking_window_id() {
        return drinking_window_id;
    }

    public void setDrinking_window_id(Long drinking_window_id) {
        this.drinking_window_id = drinking_window_id;
    }

    public int getCellar_count() {
        return cellar_count;
    }

    public void setCellar_count(int cellar_count) {
        this.cellar_count = cellar_count;
    }

    public String getPersonal_note() {
        return personal_note;
    }

    public void setPersonal_note(String personal_note) {
        this.personal_note = personal_note;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getScanned_at() {
        return scanned_at;
    }

    public void setScanned_at(Date scanned_at) {
        this.scanned_at = scanned_at;
    }

    public Date getWishlisted_at() {
        return wishlisted_at;
    }

    public void setWishlisted_at(Date wishlisted_at) {
        this.wishlisted_at = wishlisted_at;
    }

    public Date getCellared_at() {
        return cellared_at;
    }

    public void setCellared_at(Date cellared_at) {
        this.cellared_at = cellared_at;
    }

    /**
     * Transient session links, null until the DAO attaches this object.
     */
    private transient DaoSession daoSession;
    private transient UserVintageDao myDao;
    private DrinkingWindow drinkingWindow;
    /**
     * Each *__resolvedKey records the key its cached relation object was loaded for; null means
     * nothing has been loaded yet.
     */
    private transient Long drinkingWindow__resolvedKey;
    private LabelScan labelScan;
    private transient Long labelScan__resolvedKey;
    private Corrections local_corrections;
    private transient Long local_corrections__resolvedKey;
    private Price local_price;
    private transient Long local_price__resolvedKey;
    private Review local_review;
    private transient Long local_review__resolvedKey;
    private Vintage local_vintage;
    private transient Long local_vintage__resolvedKey;
    private Place place;
    private transient Long place__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which leaves refresh and update without a DAO.
        myDao = daoSession != null ? daoSession.getUserVintageDao() : null;
    }

    public DrinkingWindow getDrinkingWindow() {
        Long __key = this.drinking_window_id;
        // Reloads when nothing is cached yet or when the key field has changed. Example: with
        // drinking_window_id 7, the first call loads row 7 and records 7, and later calls return
        // the cached object. After setDrinking_window_id(9), the next call loads row 9. While the
        // key is null, resolvedKey stays null, so every call goes to load again.
        if (daoSession != null && (drinkingWindow__resolvedKey == null || !drinkingWindow__resolvedKey.equals(__key))) {
            drinkingWindow = daoSession.getDrinkingWindowDao().load(__key);
            drinkingWindow__resolvedKey = __key;
        }
        // Without a session this returns whatever was cached, possibly null, without touching the
        // database.
        return drinkingWindow;
    }

    public LabelScan getLabelScan() {
        // The LabelScan key comes from local_label_id.
        Long __key = this.local_label_id;
        if (daoSession != null && (labelScan__resolvedKey == null || !labelScan__resolvedKey.equals(__key))) {
            labelScan = daoSession.getLabelScanDao().load(__key);
            labelScan__resolvedKey = __key;
        }
        return labelScan;
    }

    public Corrections getLocal_corrections() {
        // Corrections are looked up by this row's own local_id, so they share its primary key
        // value.
        Long __key = this.local_id;
        if (daoSession != null && (local_corrections__resolvedKey == null || !local_corrections__resolvedKey.equals(__key))) {
            local_corrections = daoSession.getCorrectionsDao().load(__key);
            local_corrections__resolvedKey = __key;
        }
        return local_corrections;
    }

    public void setLocal_corrections(Corrections local_corrections) {
        // Synchronised so the object and its recorded key change together.
        synchronized (this) {
            this.local_corrections = local_corrections;
            // Unlike setLocal_vintage, this writes no key field: local_id stays as it is and is
            // only recorded as the resolved key. The getter therefore returns the given object
            // until local_id changes.
            local_corrections__resolvedKey = local_id;
        }
    }

    public Price getLocal_price() {
        Long __key = this.price_id;
        if (daoSession != null && (local_price__resolvedKey == null || !local_price__resolvedKey.equals(__key))) {
            local_price = daoSession.getPriceDao().load(__key);
            local_price__resolvedKey = __key;
        }
        return local_price;
    }

    public Review getLocal_review() {
        Long __key = this.review_id;
        if (daoSession != null && (local_review__resolvedKey == null || !local_review__resolvedKey.equals(__key))) {
            local_review = daoSession.getReviewDao().load(__key);
            local_review__resolvedKey = __key;
        }
        return local_review;
    }

    public Vintage getLocal_vintage() {
        Long __key = this.vintage_id;
        if (daoSession != null && (local_vintage__resolvedKey == null || !local_vintage__resolvedKey.equals(__key))) {
            local_vintage = daoSession.getVintageDao().load(__key);
            local_vintage__resolvedKey = __key;
        }
        return local_vintage;
    }

    public void setLocal_vintage(Vintage local_vintage) {
        synchronized (this) {
            this.local_vintage = local_vintage;
            // Copies the vintage's id into vintage_id, or null for a null vintage, so the stored
            // column follows the object. Recording the same value as the resolved key keeps the
            // next getter call from reloading.
            vintage_id = local_vintage == null ? null : local_vintage.getId();
            local_vintage__resolvedKey = vintage_id;
        }
    }

    public Place getPlace() {
        // Place is looked up by scan_location_id.
        Long __key = this.scan_location_id;
        if (daoSession != null && (place__resolvedKey == null || !place__resolvedKey.equals(__key))) {
            place = daoSession.getPlaceDao().load(__key);
            place__resolvedKey = __key;
        }
        return place;
    }

    public void refresh() {
        // Re-reads the row by local_id; this method and update both need an attached session,
        // because myDao is null otherwise.
        myDao.refresh(this);
    }

    public void update() {
        // Writes this object's columns back to its row. Relation objects reach the database only
        // through key fields such as vintage_id.
        myDao.update(this);
    }
}

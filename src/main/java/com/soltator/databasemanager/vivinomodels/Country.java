/*
 * Holds one COUNTRY row and lazily resolves two kinds of related Region records through an
 * attached DaoSession. The largest region is loaded by region_id and cached together with the key
 * it was loaded for, so it is reloaded only when region_id changes. The region list is queried
 * once by country code. Without a session, both getters return only what is already cached.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table COUNTRY. */
public class Country {
    private Long id;
    private String code;
    private String name;
    private String seo_name;
    /**
     * The count fields are primitives, so they default to 0 and cannot hold null.
     */
    private int regions_count;
    private long users_count;
    private long wineries_count;
    private long wines_count;
    /**
     * Foreign key that getLargestRegion loads by and setLargestRegion updates.
     */
    private Long region_id;

    public Country() {
    }

    public Country(Long id, String code, String name, String seo_name, int regions_count, long users_count, long wineries_count, long wines_count, Long region_id) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.seo_name = seo_name;
        this.regions_count = regions_count;
        this.users_count = users_count;
        this.wineries_count = wineries_count;
        this.wines_count = wines_count;
        this.region_id = region_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public int getRegions_count() {
        return regions_count;
    }

    public void setRegions_count(int regions_count) {
        this.regions_count = regions_count;
    }

    public long getUsers_count() {
        return users_count;
    }

    public void setUsers_count(long users_count) {
        this.users_count = users_count;
    }

    public long getWineries_count() {
        return wineries_count;
    }

    public void setWineries_count(long wineries_count) {
        this.wineries_count = wineries_count;
    }

    public long getWines_count() {
        return wines_count;
    }

    public void setWines_count(long wines_count) {
        this.wines_count = wines_count;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    /**
     * Set through __setDaoSession; while it is null the lazy getters only return cached values.
     */
    private transient DaoSession daoSession;
    private Region largestRegion;
    /**
     * Key that largestRegion was last loaded or set for; comparing it with region_id detects a
     * stale cache.
     */
    private transient Long largestRegion__resolvedKey;
    private java.util.List<Region> regions;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Region getLargestRegion() {
        Long __key = this.region_id;
        // Example: with region_id 7 and no resolved key, region 7 is loaded and 7 is recorded, and
        // a second call hits the cache. After setRegion_id(9) the keys differ and region 9 is
        // loaded.
        if (daoSession != null && (largestRegion__resolvedKey == null || !largestRegion__resolvedKey.equals(__key))) {
            largestRegion = daoSession.getRegionDao().load(__key);
            largestRegion__resolvedKey = __key;
        }
        return largestRegion;
    }

    public void setLargestRegion(Region largestRegion) {
        this.largestRegion = largestRegion;
        // Keeps region_id and the resolved key in step with the given region, so the next
        // getLargestRegion call returns it without a load; null clears both.
        region_id = largestRegion == null ? null : largestRegion.getId();
        largestRegion__resolvedKey = region_id;
    }

    public java.util.List<Region> getRegions() {
        // Loaded once, from regions whose Country property equals this code; after that the same
        // list is returned even if code changes.
        if (regions == null && daoSession != null) {
            regions = daoSession.getRegionDao().queryBuilder().where(RegionDao.Properties.Country.eq(code)).list();
        }
        return regions;
    }
}

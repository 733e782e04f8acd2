/*
 * Holds a WINE row and resolves two of its foreign keys lazily. region_id and winery_id are plain
 * column values. getLocal_region and getLocal_winery load the matching Region or Winery through
 * the attached DaoSession and cache it with the key it was loaded for, loading again only when the
 * key field has changed since.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.WineType;

/** Entity of table WINE. */
public class Wine {
    private Long id;
    private String name;
    private Long region_id;
    private Long winery_id;
    private Long style_id;
    private WineType type_id;
    private Integer vintage_type;

    public Wine() {
    }

    public Wine(Long id, String name, Long region_id, Long winery_id, Long style_id, WineType type_id, Integer vintage_type) {
        this.id = id;
        this.name = name;
        this.region_id = region_id;
        this.winery_id = winery_id;
        this.style_id = style_id;
        this.type_id = type_id;
        this.vintage_type = vintage_type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    public Long getWinery_id() {
        return winery_id;
    }

    public void setWinery_id(Long winery_id) {
        this.winery_id = winery_id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(Long style_id) {
        this.style_id = style_id;
    }

    public WineType getType_id() {
        return type_id;
    }

    public void setType_id(WineType type_id) {
        this.type_id = type_id;
    }

    public Integer getVintage_type() {
        return vintage_type;
    }

    public void setVintage_type(Integer vintage_type) {
        this.vintage_type = vintage_type;
    }

    /**
     * Set through __setDaoSession. While it is null, the lazy getters only return what was cached
     * before. transient keeps it out of Java serialization.
     */
    private transient DaoSession daoSession;
    /**
     * Cached result of getLocal_region, valid for the key held in local_region__resolvedKey.
     */
    private Region local_region;
    /**
     * The region_id value that local_region was loaded for, compared with the current key to
     * decide whether to load again.
     */
    private transient Long local_region__resolvedKey;
    private Winery local_winery;
    private transient Long local_winery__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Region getLocal_region() {
        Long __key = this.region_id;
        // Example: after a load for region_id 5, setRegion_id(7) makes the keys differ, so the
        // next call loads region 7. A null region_id leaves the resolved key null, so the load
        // runs again on each call.
        if (daoSession != null && (local_region__resolvedKey == null || !local_region__resolvedKey.equals(__key))) {
            local_region = daoSession.getRegionDao().load(__key);
            local_region__resolvedKey = __key;
        }
        return local_region;
    }

    public Winery getLocal_winery() {
        Long __key = this.winery_id;
        // Same rule as getLocal_region, applied to winery_id and the Winery DAO.
        if (daoSession != null && (local_winery__resolvedKey == null || !local_winery__resolvedKey.equals(__key))) {
            local_winery = daoSession.getWineryDao().load(__key);
            local_winery__resolvedKey = __key;
        }
        return local_winery;
    }
}

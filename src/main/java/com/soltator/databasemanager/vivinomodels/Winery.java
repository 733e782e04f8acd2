/*
 * Holds one WINERY row and lazily resolves two linked objects: a Region from region_id and a
 * WineImage from image_id. It loads them through a DaoSession that WineryDao injects when the
 * object is attached. Each link is cached together with the key it was loaded for, and it is
 * loaded again only when the current id differs from that key.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINERY. */
public class Winery {
    private Long id;
    private String name;
    private Long region_id;
    private Double longitude;
    private Double latitude;
    private Long image_id;

    public Winery() {
    }

    /**
     * Latitude is not a parameter, so it stays null here; WineryDao.readEntity sets it afterwards
     * with setLatitude.
     */
    public Winery(Long id, String name, Long region_id, Double longitude, Long image_id) {
        this.id = id;
        this.name = name;
        this.region_id = region_id;
        this.longitude = longitude;
        this.image_id = image_id;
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

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getImage_id() {
        return image_id;
    }

    public void setImage_id(Long image_id) {
        this.image_id = image_id;
    }

    /**
     * Null until WineryDao attaches the entity; while it is null, the getters below return their
     * cached objects without loading.
     */
    private transient DaoSession daoSession;
    private Region local_region;
    /**
     * The region_id value local_region was last loaded for. It is null before any load and also
     * after a load for a null region_id, so such a winery loads again on every call.
     */
    private transient Long local_region__resolvedKey;
    private WineImage wineImage;
    private transient Long wineImage__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Region getLocal_region() {
        Long __key = this.region_id;
        // For example, region_id 5 loads region 5 and records 5; a later call with region_id still
        // 5 returns the cached object, while changing it to 6 triggers a new load.
        if (daoSession != null && (local_region__resolvedKey == null || !local_region__resolvedKey.equals(__key))) {
            local_region = daoSession.getRegionDao().load(__key);
            local_region__resolvedKey = __key;
        }
        return local_region;
    }

    public WineImage getWineImage() {
        Long __key = this.image_id;
        // Follows the same caching rule as getLocal_region, keyed on image_id.
        if (daoSession != null && (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key))) {
            wineImage = daoSession.getWineImageDao().load(__key);
            wineImage__resolvedKey = __key;
        }
        return wineImage;
    }
}

/*
 * Entity for WINE_STYLE: text fields describing a style, its wine type as a WineType enum, and a
 * list of WineStyleFacts loaded on demand. The list comes through the DaoSession that
 * WineStyleDao.attachEntity sets via __setDaoSession, by querying facts whose style_id equals this
 * style's id. Once loaded, the list is cached in the entity and not reloaded.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.WineType;

/** Entity of table WINE_STYLE. */
public class WineStyle {
    private Long id;
    private String name;
    private String country;
    private String varietal_name;
    private String regional_name;
    private String seo_name;
    private String blurb;
    private String description;
    /**
     * Holds the enum constant itself; WineStyleDao stores its name() and rebuilds it with valueOf.
     */
    private WineType wine_type_id;

    public WineStyle() {
    }

    public WineStyle(Long id, String name, String country, String varietal_name, String regional_name, String seo_name, String blurb, String description, WineType wine_type_id) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.varietal_name = varietal_name;
        this.regional_name = regional_name;
        this.seo_name = seo_name;
        this.blurb = blurb;
        this.description = description;
        this.wine_type_id = wine_type_id;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getVarietal_name() {
        return varietal_name;
    }

    public void setVarietal_name(String varietal_name) {
        this.varietal_name = varietal_name;
    }

    public String getRegional_name() {
        return regional_name;
    }

    public void setRegional_name(String regional_name) {
        this.regional_name = regional_name;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public String getBlurb() {
        return blurb;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public WineType getWine_type_id() {
        return wine_type_id;
    }

    public void setWine_type_id(WineType wine_type_id) {
        this.wine_type_id = wine_type_id;
    }

    /**
     * transient keeps the session out of Java serialization; it stays null until the DAO attaches
     * the entity.
     */
    private transient DaoSession daoSession;
    private java.util.List<WineStyleFacts> wineStyleFactsList;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public java.util.List<WineStyleFacts> getWineStyleFactsList() {
        // Loads only on the first call made with a session; before any load and without a session
        // the method returns null. Afterwards the cached list is returned, so later changes to the
        // facts table or to id are not seen.
        if (wineStyleFactsList == null && daoSession != null) {
            wineStyleFactsList = daoSession.getWineStyleFactsDao().queryBuilder().where(WineStyleFactsDao.Properties.Style_id.eq(id)).list();
        }
        return wineStyleFactsList;
    }
}

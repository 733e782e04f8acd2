/*
 * Plain holder for one WINERY_SPONSORSHIP row whose six fields are all nullable references: the id
 * key, the winery_id link and four text columns. The six-argument constructor takes them in table
 * column order, which is how WinerySponsorshipDao.readEntity builds instances.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINERY_SPONSORSHIP: a winery's sponsored story, with its picture's location. */
public class WinerySponsorship {
    private Long id;
    private Long winery_id;
    private String image_location;
    private String language;
    private String extract;
    private String content;

    public WinerySponsorship() {
    }

    /**
     * Sets only the key; winery_id and the four text fields stay null until their setters run.
     */
    public WinerySponsorship(Long id) {
        this.id = id;
    }

    public WinerySponsorship(Long id, Long winery_id, String image_location, String language, String extract, String content) {
        this.id = id;
        this.winery_id = winery_id;
        this.image_location = image_location;
        this.language = language;
        this.extract = extract;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A plain Long with no lazy loading of the winery it refers to.
     */
    public Long getWinery_id() {
        return winery_id;
    }

    public void setWinery_id(Long winery_id) {
        this.winery_id = winery_id;
    }

    public String getImage_location() {
        return image_location;
    }

    public void setImage_location(String image_location) {
        this.image_location = image_location;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getExtract() {
        return extract;
    }

    public void setExtract(String extract) {
        this.extract = extract;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

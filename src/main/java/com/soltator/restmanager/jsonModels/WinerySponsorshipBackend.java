/*
 * The sponsorship that getWinerySponsorship returns for a winery: its language, an extract, the
 * content and an image.
 */
package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.WineImageBackend;

/** Backend JSON model (Gson). */
public class WinerySponsorshipBackend implements java.io.Serializable {
    public long id;
    public Long wineryId;
    public String language;
    public String extract;
    public String content;
    public WineImageBackend image;
}

package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson). */
public class MerchandizingCampaign implements java.io.Serializable {
    public String headline;
    public String deeplink;
    public String type;
    public MerchandizingConfig config;
    /** The editorial card's texts and picture. */
    public String pitch;
    public String actionButton;
    public Image image;
    /** The wine band's art, and its wines once loaded (not sent). */
    public String cardBackgroundImage;
    public String cardForegroundImage;
    public transient java.util.List<com.soltator.databasemanager.vivinomodels.Vintage> loadedVintages;

    /** A campaign's picture, by device. */
    public static class Image implements java.io.Serializable {
        public String mobile;
    }

    public String getType() {
        return type;
    }
}

package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class ContentWidget implements java.io.Serializable {
    /** How the widget is shown: over the page or in it. */
    public CampaignType type;
    public java.util.List<Item> items;

    public enum CampaignType { editorial_card_take_over, editorial_card_take_under }

    /** The location of the widget's image item; null without one. */
    public String getImageUrl() {
        if (items != null) {
            for (Item item : items) {
                if (item.name == Item.Name.image && item.image != null) {
                    return item.image.location;
                }
            }
        }
        return null;
    }

    /** One named part of a widget: a text value, or an image. */
    public static class Item implements java.io.Serializable {
        public Name name;
        public String value;
        public Image image;

        public enum Name { headline, image, cta_copy, colors, cta_link, body }
    }

    public static class Image implements java.io.Serializable {
        public String location;
    }
}

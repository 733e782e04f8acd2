package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class ContentWidget {
    /** One named part of a widget: a text value, or an image. */
    public static class Item {
        public Name name;
        public String value;
        public Image image;

        public enum Name { headline, image, cta_copy, colors, cta_link, body }
    }

    public static class Image {
        public String location;
    }
}

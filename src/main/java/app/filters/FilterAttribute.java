package app.filters;

/** The attributes that a taste object's wine search filters on. */
public enum FilterAttribute {
    WINE_STYLE, REGION, GRAPE
}

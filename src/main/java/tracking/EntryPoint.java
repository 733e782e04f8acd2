package tracking;

/** Where the user entered the wine club from, as tracked. */
public enum EntryPoint {
    WINE_CLUB_BANNER("Wine club banner");

    public final String trackingName;

    EntryPoint(String trackingName) {
        this.trackingName = trackingName;
    }
}

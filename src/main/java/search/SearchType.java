package search;

/** The kinds of taste object that the taste search lists, with the names analytics gives them. */
public enum SearchType {
    WINE_STYLE("Style", "Styles"), REGION("Region", "Regions"), GRAPE("Grape", "Grapes");

    public final String categoryValue;
    public final String tabValue;
    public final String tab;

    SearchType(String categoryValue, String tabValue) {
        this.categoryValue = categoryValue;
        this.tabValue = tabValue;
        this.tab = tabValue;
    }
}

package section;

/** How a list of the user's wines is grouped into sections; UserVintageQueries picks the grouping by ordinal. */
public enum SectionType {
    LATEST_WINES, PRICE_LOW_TO_HIGH, PRICE_HIGH_TO_LOW, AVERAGE_RATING, MY_RATING, WINERY_NAME, DRINKING_WINDOW, VINTAGE_YEAR
}

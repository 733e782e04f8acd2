package app.census;

/** What happened that may start a census (an in-app survey of a group of users). */
public enum CensusEvent {
    APP_LAUNCH,
    CLUB_ABANDONED,
    CLUB_PREVIEW_ABANDONED,
    CLUB_SUBSCRIBED,
    CLUB_PREVIEW_SUBSCRIBED,
    ALL_BUYING_OPTIONS_VIEWERS,
    WINE_PAGE_WITH_BUY_BUTTON_VIEWERS
}

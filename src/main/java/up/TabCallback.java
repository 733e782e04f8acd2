package up;

/** The host of a wine's review tabs (app.vintage.cards.ReviewTabsFragment), handed to each tab. */
public interface TabCallback {
}

package app.actions;

/** What a market item does when acted on. */
public enum ItemAction {
    SUPER_CARD_NUMBER_ONE_WINE
}

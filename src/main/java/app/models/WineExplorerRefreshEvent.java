package app.models;

/** Asks the wine explorer to lay itself out again. */
public class WineExplorerRefreshEvent {
}

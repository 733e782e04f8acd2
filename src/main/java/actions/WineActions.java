package actions;

/** Marks a screen that may open the wine actions sheet (app.wine.ui.WineActionsDialog): the sheet's host. */
public interface WineActions {
}

package app.wine.ui;

/**
 * Single-method callback that is given the wine actions sheet.
 */
public interface WineActionsCallback
{
    void onAction(WineActionsDialog wineActionsFragment);
}

package app.wine.ui;

import com.soltator.winedetails.WineActionsFragment;

/**
 * Single-method callback that is given a WineActionsFragment.
 */
public interface WineActionsCallback
{
    void onAction(WineActionsFragment wineActionsFragment);
}

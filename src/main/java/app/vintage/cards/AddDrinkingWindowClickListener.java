/*
 * On click, opens the drinking-window dialog prefilled with the start and end values captured at
 * construction, then records an analytics event. The dialog is shown through a fragment
 * transaction on the adapter's activity, so that activity must still be attached when the click
 * arrives.
 */
package app.vintage.cards;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.dialogfragments.DrinkingWindowDialogFragment;

import analytics.Analytics;

public final class AddDrinkingWindowClickListener implements View.OnClickListener {
    public final LogEntryAdapter adapter;
    public final int drinkingWindowStart;
    public final int drinkingWindowEnd;

    public AddDrinkingWindowClickListener(LogEntryAdapter logEntryAdapter, int drinkingWindowStart, int drinkingWindowEnd) {
        this.adapter = logEntryAdapter;
        this.drinkingWindowStart = drinkingWindowStart;
        this.drinkingWindowEnd = drinkingWindowEnd;
    }

    @Override
    public final void onClick(View view) {
        LogEntryAdapter logEntryAdapter = this.adapter;
        int start = this.drinkingWindowStart;
        int end = this.drinkingWindowEnd;
        FragmentManager fragmentManager = logEntryAdapter.activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An earlier dialog with the same tag is removed in the same transaction before the new
        // one is shown, so repeated taps leave one dialog instead of stacking copies.
        Fragment frgDrinkingWindow = logEntryAdapter.activity.getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment");
        if (frgDrinkingWindow != null) {
            transaction.remove(frgDrinkingWindow);
        }
        // Putting the transaction on the back stack lets Back reverse it, which dismisses the
        // dialog.
        transaction.addToBackStack(null);
        DrinkingWindowDialogFragment.newInstance(start, end).show(transaction, "DrinkingWindowDialogFragment");
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_DRINKING_WINDOW);
    }
}

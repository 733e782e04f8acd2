package com.soltator.checkout.activities;

/** The wine club's order summary: its steps bar (CallbackDispatcher kind of SelectionBar) picks the shown step. */
public class WineClubOrderSummaryActivity extends OrderSummaryBaseActivity {
    public int selectedStep;

    public void selectStep(int step) {
        selectedStep = step;
    }
}

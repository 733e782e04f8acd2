package com.soltator.checkout.activities;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.jsonModels.MixedCase;

/** The wine club's order summary: its steps bar (CallbackDispatcher kind of SelectionBar) picks the shown step. */
public class WineClubOrderSummaryActivity extends OrderSummaryBaseActivity {
    public static int classInit;
    public static final int DEFAULT_REQUEST = 0;

    public int selectedStep;
    /** The club subscribed to, the options chosen and the first box's case, if one is chosen. */
    public WineClub wineClub;
    public WineClubOptions clubOptions;
    public MixedCase mixedCase;
    /** The country's address format, with the addresses that prefill it. */
    public AddressFormat checkoutData;
    public SelectedPayment selectedPayment;

    public void selectStep(int step) {
        selectedStep = step;
    }

    /** The club's currency code, null without one. */
    public String getWineClubCurrency() {
        return clubOptions != null && clubOptions.currencyCode != null ? clubOptions.currencyCode.getCurrencyCode() : null;
    }

    /** A card's setup failed: the progress goes and the payment can be tried again. */
    public void onSetupFailed() {
        dismissProgress();
    }

    public void dismissProgress() {
        if (progressView != null) {
            progressView.setVisibility(android.view.View.GONE);
        }
    }

    /** The stored payment that the subscription is paid with. */
    public static class SelectedPayment {
        public long paymentId;
    }

    /** Hears the outcome of confirming the card's setup intent for this screen. */
    public static class SetupIntentCallback {
        public final WineClubOrderSummaryActivity activity;

        public SetupIntentCallback(WineClubOrderSummaryActivity activity) {
            this.activity = activity;
        }
    }
}

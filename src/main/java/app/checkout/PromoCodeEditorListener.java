/*
 * Lets the keyboard's done action on the promo field apply the code.
 */
package app.checkout;

import android.view.KeyEvent;
import android.widget.TextView;

public final class PromoCodeEditorListener implements TextView.OnEditorActionListener {
    public final OrderSummaryPromoView presenter;

    public PromoCodeEditorListener(OrderSummaryPromoView presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        OrderSummaryPromoView presenter = this.presenter;
        // 6 is the "done" IME action
        if (i != 6) {
            // Other editor actions return false, so the field keeps its default handling.
            return false;
        }
        // Clicks the apply button, so the keyboard path and the tap path run the same code.
        presenter.applyButton.performClick();
        return true;
    }
}

/*
 * Opens the merchant's own terms of sale through LegalTermsHelper.
 */
package app.checkout;

import android.view.View;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.common.CheckoutHost;
import listeners.OnTextClickedListener;

public final class TermsOfSaleClickListener implements OnTextClickedListener {
    public final CheckoutHost owner;
    public final CartBackend result;

    @Override
    public final void onClick(View v) {
        // Reads merchant and tos_url at click time; LegalTermsHelper adds this listener only when
        // both are present.
        LegalTermsHelper.openTermsUrl(owner, this.result.merchant.tos_url);
    }

    public TermsOfSaleClickListener(CheckoutHost owner, CartBackend result) {
        this.owner = owner;
        this.result = result;
    }
}

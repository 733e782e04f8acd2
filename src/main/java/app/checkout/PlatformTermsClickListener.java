/*
 * Opens the platform terms of sale for the checkout's country through LegalTermsHelper.
 */
package app.checkout;

import android.view.View;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.common.CheckoutHost;
import listeners.OnTextClickedListener;

public final class PlatformTermsClickListener implements OnTextClickedListener {
    public final CartBackend owner;
    public final CheckoutHost result;
    public final String countryCode;

    @Override
    public final void onClick(View v) {
        CheckoutHost checkoutHost = this.result;
        CartBackend cartBackend = this.owner;
        String str = this.countryCode;
        // The cart's shipping country wins whenever a cart is given; the country code passed in is
        // used only without a cart. For example, a null cart and "fr" give a country query of fr.
        LegalTermsHelper.openTermsUrl(checkoutHost, "https://www.winestore.example/terms-of-sale?country=" + (cartBackend != null ? cartBackend.shipping_country : str));
    }

    public PlatformTermsClickListener(CheckoutHost result, CartBackend owner, String str) {
        this.result = result;
        this.owner = owner;
        this.countryCode = str;
    }
}

/*
 * Builds and checks the legal-terms part of checkout. For French checkout it shows a legal block
 * whose text opens the merchant's terms and the platform terms, and confirmTermsAccepted later
 * stops the flow until that block's switch is on. For other countries, the agree label simply
 * opens the platform terms. Every link ends in openTermsUrl, which hands the address to the host's
 * web launcher.
 */
package app.checkout;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;

import app.auth.WebLauncher;


import app.common.CheckoutHost;

import app.ui.dialogs.DialogButtonListener;

public class LegalTermsHelper {

    public interface LegalTermsCallback {
        void onSuccess();
    }


    public static void setupLegalSection(ViewGroup checkoutContainer, String checkoutCountryCode,
                                         CartBackend cartBackend, final CheckoutHost checkoutHost) {
        ViewGroup legalContainer = (ViewGroup) checkoutContainer.findViewById(R.id.legal_container);
        SpannableTextView legalText = (SpannableTextView) checkoutContainer.findViewById(R.id.legal_text);
        SpannableTextView toggleLabel = (SpannableTextView) checkoutContainer.findViewById(R.id.i_agree);

        View.OnClickListener openTerms = new PlatformTermsClickListener(checkoutHost, cartBackend, checkoutCountryCode)::onClick;
        // Compared ignoring case; a null code takes the other branch. Only this branch makes the
        // legal container visible, which is what makes the switch check apply.
        if ("fr".equalsIgnoreCase(checkoutCountryCode)) {
            legalContainer.setVisibility(View.VISIBLE);
            toggleLabel.setVisibility(View.GONE);
            // With a merchant terms address, the text is reset and then gets two clickable-text
            // listeners, merchant terms first. Without one, the whole text opens the platform
            // terms.
            if (cartBackend != null && cartBackend.merchant != null && !TextUtils.isEmpty(cartBackend.merchant.tos_url)) {
                legalText.resetMultiOnTextClickedListener();
                legalText.addMultiOnTextClickedListener(new TermsOfSaleClickListener(checkoutHost, cartBackend));
                legalText.addMultiOnTextClickedListener(new PlatformTermsClickListener(checkoutHost, cartBackend, checkoutCountryCode));
                legalText.setText(R.string.checkout_legal_merchant_and_soltator_terms);
            } else {
                legalText.setText(R.string.checkout_legal_soltator_terms);
                legalText.setClickable(true);
                legalText.setOnClickListener(openTerms);
            }
        } else {
            // The legal container's visibility is not set here, so it keeps whatever the layout
            // gives it.
            toggleLabel.setOnClickListener(openTerms);
        }

    }

    /**
     * Only the address argument of configure is filled; the launcher is configured again before
     * every launch.
     */
    public static void openTermsUrl(CheckoutHost checkoutHost, String termsUrl) {
        WebLauncher webLauncher = checkoutHost.getWebLauncher();

        webLauncher.configure(termsUrl, null, null, null, null, null);
        webLauncher.launch();
    }

    public static void confirmTermsAccepted(ViewGroup checkoutContainer, LegalTermsCallback callback) {
        SwitchCompat agreeSwitch = (SwitchCompat) checkoutContainer.findViewById(R.id.legal_switch);
        View legalContainer = checkoutContainer.findViewById(R.id.legal_container);
        // Proceeds when the legal block is hidden or its switch is on. Only a visible, unchecked
        // block shows the dialog instead, and the callback then never runs.
        if (!(legalContainer.getVisibility() == View.VISIBLE && !agreeSwitch.isChecked())) {
            callback.onSuccess();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(checkoutContainer.getContext());
            dialog.setTitle(R.string.settings_legal_terms_of_sale);
            dialog.setMessage(R.string.legal_error_message);
            dialog.setNegativeButton(android.R.string.ok, DialogButtonListener.CANCEL);
            dialog.show();
        }
    }
}

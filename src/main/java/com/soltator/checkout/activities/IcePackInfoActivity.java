/*
 * Reads the stored cart by id and formats its ice pack amount in the cart's currency and the app
 * locale into the info text. It then hands that cart, with kind 10, to the continue button's
 * listener.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextUtils;

import app.auth.CartValidator;
import app.callbacks.DispatchingClickListener;
import soltator.web.app.R;

/** What ice packs are for, and what they add to the cart in "ARG_SHOPPING_CART_ID"; its continue accepts them for that cart. */
public class IcePackInfoActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ice_pack_info);
        // The id is -1 when the extra is absent. When no cart is found, the amount stays empty and
        // null is passed on to the continue listener.
        CartBackend cart = CartValidator.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", -1));
        // The amount is "" if the cart, its ice pack amount or its currency is missing, so the
        // info string is still filled.
        String amount = cart != null && cart.ice_pack_option_amount != null && cart.currency != null
                ? TextUtils.avgPriceFormatterWithZeroes(cart.ice_pack_option_amount.doubleValue(), cart.currency, CoreApplication.locale) : "";
        ((TextView) findViewById(R.id.ice_pack_info_text)).setText(getString(R.string.ice_pack_info, amount));
        findViewById(R.id.continue_button).setOnClickListener(new DispatchingClickListener(this, cart, 10));
    }
}

/*
 * Shows a postcode field and, on save, passes the trimmed postcode with the cart id and the
 * "countryCode" extra to CartActions.putShippingDestination.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.soltator.marketsection.R;

import app.auth.CartActions;

/**
 * Asks for the postcode that a cart's shipping country needs (opened with "ARG_SHOPPING_CART_ID"):
 * the cart is put again with it (CartActions.putShippingDestination).
 */
public class InputZipCodeBottomSheetActivity extends BaseActivity {
    public EditText zipCodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_zip_code);
        zipCodeInput = findViewById(R.id.zip_code_input);
        findViewById(R.id.save_zip_code).setOnClickListener(v -> saveZipCode());
    }

    public void saveZipCode() {
        String zip = zipCodeInput.getText().toString().trim();
        long cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L);
        // Nothing is sent for a blank postcode, or when the cart id extra is missing and so reads
        // as 0; the screen stays open in both cases and shows no message.
        if (TextUtils.isEmpty(zip) || cartId == 0) {
            return;
        }
        CartActions.putShippingDestination(this, cartId, getIntent().getStringExtra("countryCode"), null, zip);
    }
}

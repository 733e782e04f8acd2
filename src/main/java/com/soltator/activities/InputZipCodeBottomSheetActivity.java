package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.soltator.marketsection.R;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.auth.CartValidator;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the postcode that a cart's shipping country needs (opened with "ARG_SHOPPING_CART_ID"):
 * the cart is asked for again with it, and the stored cart follows the answer.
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
        if (TextUtils.isEmpty(zip) || cartId == 0) {
            return;
        }
        CartBackend cart = CartValidator.getCart(cartId);
        PutCartBody body = new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null,
                cart.shipping_country != null ? cart.shipping_country : getIntent().getStringExtra("countryCode"),
                cart.shipping_state, cart.ice_pack, zip, cart.carrier_service_system_id, cart.pickup_location_id);
        ApiClient.getInstance().getService().updateCart(cartId, body).enqueue(new Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CartValidator.saveCart(response.body());
                    supportFinishAfterTransition();
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable error) {
                Toast.makeText(InputZipCodeBottomSheetActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_LONG).show();
            }
        });
    }
}

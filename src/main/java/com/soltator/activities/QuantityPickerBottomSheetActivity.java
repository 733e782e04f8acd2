/*
 * Lets the user pick 1 to 24 bottles of a vintage and add them to the cart. onCreate settles which
 * offer (checkoutPrice) will be bought: one passed in is used straight away, otherwise the
 * merchant offers are fetched and the first fitting one is kept. The add button is enabled only
 * once an offer is known. addToCart posts the offer id, vintage and quantity, stores the returned
 * cart and reports the outcome in messageView. The checkoutPrice field is shared between the fetch
 * and addToCart.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import app.auth.CartValidator;
import app.network.ApiClient;
import database.DaoProvider;
import location.LocationProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Puts bottles of a vintage ("vintage_id") in the cart: at the offer given ("checkout_price"), else
 * at the first offer of the merchant given ("merchant"), else at the first offer there is.
 */
public class QuantityPickerBottomSheetActivity extends BaseActivity {
    public long vintageId;
    public CheckoutPriceBackend checkoutPrice;
    public NumberPicker quantityPicker;
    public Button addButton;
    public TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quantity_picker);
        quantityPicker = findViewById(R.id.quantity_picker_quantity);
        addButton = findViewById(R.id.quantity_picker_add);
        messageView = findViewById(R.id.quantity_picker_message);
        quantityPicker.setMinValue(1);
        quantityPicker.setMaxValue(24);
        vintageId = getIntent().getLongExtra("vintage_id", 0);
        Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
        if (vintage != null && vintage.getLocal_wine() != null) {
            ((TextView) findViewById(R.id.quantity_picker_title)).setText(vintage.getLocal_wine().getName() + (vintage.getYear() != null ? " " + vintage.getYear() : ""));
        }
        addButton.setOnClickListener(view -> addToCart());
        // A passed-in offer skips the fetch entirely, so the merchant extra is ignored in that
        // case.
        checkoutPrice = (CheckoutPriceBackend) getIntent().getSerializableExtra("checkout_price");
        if (checkoutPrice != null) {
            addButton.setEnabled(true);
            return;
        }
        // 0, which is also the value when the extra is absent, means any merchant is acceptable.
        long merchantId = getIntent().getLongExtra("merchant", 0);
        ApiClient.getInstance().getService().getMerchantCheckoutPricesAndAvailability(vintageId, countryCode(), stateCode())
                .enqueue(new Callback<MerchantCheckoutPricesAndAvailability>() {
                    @Override
                    public void onResponse(Call<MerchantCheckoutPricesAndAvailability> call, Response<MerchantCheckoutPricesAndAvailability> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().merchants_with_prices != null) {
                            for (MerchantWithCheckoutPrices offers : response.body().merchants_with_prices) {
                                // && binds tighter than ||, so this reads: no merchant asked for,
                                // or this entry's merchant has the asked id.
                                boolean merchantMatches = merchantId == 0 || offers.merchant != null && offers.merchant.getId() == merchantId;
                                // The null check keeps the first hit. Example: merchants A (no
                                // prices), B (prices p1, p2) and C (p3) with no merchant asked
                                // gives p1; asking for C's id gives p3.
                                if (checkoutPrice == null && merchantMatches && offers.prices != null && !offers.prices.isEmpty()) {
                                    checkoutPrice = offers.prices.get(0);
                                }
                            }
                        }
                        // Also reached after an error response, which then disables the button and
                        // shows the unavailable message, the same as an empty result.
                        addButton.setEnabled(checkoutPrice != null);
                        if (checkoutPrice == null) {
                            messageView.setText(R.string.quantity_picker_unavailable);
                        }
                    }

                    @Override
                    public void onFailure(Call<MerchantCheckoutPricesAndAvailability> call, Throwable error) {
                        // A network failure changes only the message; the button keeps whatever
                        // state it had.
                        messageView.setText(R.string.please_make_sure_you_are_online);
                    }
                });
    }

    public void addToCart() {
        final int quantity = quantityPicker.getValue();
        // Disabled while the request runs so a second tap cannot post a duplicate item; both
        // callbacks turn it back on.
        addButton.setEnabled(false);
        // Relies on checkoutPrice, which onCreate and the fetch set before they enable the button.
        PostCartBody item = new PostCartBody(checkoutPrice.id, null, vintageId, quantity);
        ApiClient.getInstance().getApi().addItemToCart(item, countryCode(), stateCode(), LocationProvider.getCurrentLocation(), null)
                .enqueue(new Callback<CartBackend>() {
                    @Override
                    public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                        addButton.setEnabled(true);
                        if (response.isSuccessful() && response.body() != null) {
                            // The backend's cart is saved locally before the message is shown.
                            // RESULT_OK is set without finishing, so the user may add more and the
                            // caller still sees success.
                            CartValidator.saveCart(response.body());
                            messageView.setText(getString(R.string.quantity_picker_added, quantity));
                            setResult(RESULT_OK);
                        } else {
                            messageView.setText(R.string.quantity_picker_unavailable);
                        }
                    }

                    @Override
                    public void onFailure(Call<CartBackend> call, Throwable error) {
                        addButton.setEnabled(true);
                        messageView.setText(R.string.please_make_sure_you_are_online);
                    }
                });
    }

    private String countryCode() {
        // Unlike the state, the country falls back to "us" when unset.
        return preferences.getString("pref_key_country", "us");
    }

    private String stateCode() {
        return Address.getStateCode(preferences.getString("pref_key_state", null), getResources());
    }
}

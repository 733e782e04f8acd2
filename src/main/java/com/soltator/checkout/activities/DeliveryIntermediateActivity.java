package com.soltator.checkout.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Address;

import soltator.web.app.R;

/**
 * The step between an order's review and its delivery: the address picked for the order
 * ("ARG_ADDRESS_INTENT_DATA", shipped to "countryCode"), which Done hands back to the review.
 */
public class DeliveryIntermediateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_intermediate);
        OrderSummaryBaseActivity.AddressIntentData data =
                (OrderSummaryBaseActivity.AddressIntentData) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
        ((TextView) findViewById(R.id.delivery_address)).setText(describe(this, data != null ? data.selectedAddress : null, getIntent().getStringExtra("countryCode")));
        findViewById(R.id.delivery_done).setOnClickListener(v -> {
            setResult(RESULT_OK, getIntent());
            finish();
        });
    }

    /** The address's lines (name, street, postcode and city, the country it ships to), or that none is picked. */
    public static String describe(Context context, Address address, String countryCode) {
        return address == null ? context.getString(R.string.delivery_no_address)
                : TextUtils.join("\n", new String[] {address.name, address.street, address.zip + " " + address.city, countryCode});
    }
}

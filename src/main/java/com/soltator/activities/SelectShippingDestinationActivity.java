package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.marketsection.R;

import app.auth.CartActions;
import app.callbacks.ShippingDestinationListener;

/**
 * Asks for the state that a cart's shipping country needs (opened by TopPaddingHelper.openAddressInput
 * with "ARG_SHOPPING_CART_ID"): the cart is put again with the state picked from the list.
 */
public class SelectShippingDestinationActivity extends BaseActivity {
    /** Told once a destination is picked; the opener sets it. */
    public static ShippingDestinationListener listener;
    public ListView stateList;
    public String stateCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shipping_destination);
        stateList = findViewById(R.id.state_list);
        stateList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.us_state_names)));
        stateList.setOnItemClickListener((parent, view, position, id) -> selectState(getResources().getStringArray(R.array.us_state_codes)[position]));
    }

    public void selectState(String code) {
        stateCode = code;
        if (listener != null) {
            listener.onShippingDestinationSelected(this);
        }
        CartActions.putShippingDestination(this, getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L), getIntent().getStringExtra("countryCode"), code, null);
    }
}

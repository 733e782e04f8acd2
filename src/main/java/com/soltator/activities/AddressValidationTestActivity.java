package com.soltator.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.callbacks.DispatchingClickListener;
import soltator.web.app.R;

/**
 * A test screen: its button checks the address of the "address_id" given with the server and lists
 * the address's fields below (DispatchingClickListener case 0).
 */
public class AddressValidationTestActivity extends BaseActivity {
    public String addressId;
    /** Set while the screen waits to check the address, and cleared by the button. */
    public boolean validating = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_validation_test);
        addressId = getIntent().getStringExtra("address_id");
        LinearLayout fields = findViewById(R.id.address_validation_fields);
        findViewById(R.id.address_validation_button).setOnClickListener(new DispatchingClickListener(this, fields, 0));
    }
}

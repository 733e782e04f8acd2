package com.soltator.checkout.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.soltator.activities.BaseActivity;

import soltator.web.app.R;

/**
 * The delivery instructions of a cart ("ARG_SHOPPING_CART_ID") on their own sheet, seeded with
 * "delivery_instructions_text"; saving returns the new text under the same extra.
 */
public class DeliveryInstructionsActivityWithBottomSheetBehaviour extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_instructions);
        EditText input = findViewById(R.id.delivery_instructions_input);
        input.setText(getIntent().getStringExtra("delivery_instructions_text"));
        findViewById(R.id.save_delivery_instructions).setOnClickListener(view -> {
            setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("ARG_SHOPPING_CART_ID", getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0))
                    .putExtra("delivery_instructions_text", input.getText().toString()));
            supportFinishAfterTransition();
        });
    }
}

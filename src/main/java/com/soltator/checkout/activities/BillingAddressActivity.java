package com.soltator.checkout.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;

import app.listeners.ClickHandler;
import soltator.web.app.R;

/**
 * The billing address of a checkout ("billing_address"): its summary, whose edit button swaps in the
 * edit form (ClickHandler kind 16); saving shows the new address and returns it under the same extra.
 */
public class BillingAddressActivity extends BaseActivity {
    /** The screen's two parts. */
    public static final class Binding {
        public final View editContainer;
        public final View summaryContainer;

        Binding(Activity activity) {
            editContainer = activity.findViewById(R.id.edit_container);
            summaryContainer = activity.findViewById(R.id.summary_container);
        }
    }

    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_address);
        binding = new Binding(this);
        TextView summary = findViewById(R.id.billing_address_summary);
        EditText input = findViewById(R.id.billing_address_input);
        summary.setText(getIntent().getStringExtra("billing_address"));
        input.setText(summary.getText());
        findViewById(R.id.edit_billing_address).setOnClickListener(new ClickHandler(this, 16));
        findViewById(R.id.save_billing_address).setOnClickListener(view -> {
            summary.setText(input.getText());
            setResult(Activity.RESULT_OK, new Intent().putExtra("billing_address", input.getText().toString()));
            binding.editContainer.setVisibility(View.GONE);
            binding.summaryContainer.setVisibility(View.VISIBLE);
        });
    }
}

package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import soltator.web.app.R;

/** The popup that a wine's good-value entry opens: the style, its rating, the price and what it usually costs. */
public class ExplainValueForMoneyPopupActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explain_value_for_money_popup);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.value_for_money_explained)).setText(getString(R.string.value_for_money_explained,
                extras.getString("wine_style"), extras.getFloat("rating"), extras.getString("price"), extras.getString("usual_price")));
    }
}

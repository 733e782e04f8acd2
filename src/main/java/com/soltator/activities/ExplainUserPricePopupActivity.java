package com.soltator.activities;

import android.os.Bundle;

import app.listeners.ClickHandler;
import soltator.web.app.R;

/** The popup that the wine page's price row opens: what the price that the user gave for the wine is; its button closes it. */
public class ExplainUserPricePopupActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explain_user_price_popup);
        findViewById(R.id.close).setOnClickListener(new ClickHandler(this, 3));
    }
}

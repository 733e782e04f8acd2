/*
 * Shows one wine's name and, once fetched, its market price. onCreate reads the vintage id, fills
 * in the name from the local store and starts the price request. The request's callback gets the
 * activity and the id. onVintagePriceLoaded then reads the price back from the local store, not
 * from the response.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.text.NumberFormat;

import app.callbacks.PriceAvailabilityCallback;
import app.network.ApiClient;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * A promotion's landing page for one wine (the extra "vintage_id"): the wine, and its market price
 * once the price availability is loaded and stored (PriceAvailabilityCallback).
 */
public class PromosLandingActivity extends BaseActivity {
    public static final int REQUEST_CODE = 4102;
    public TextView wineText;
    public TextView priceText;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promos_landing);
        wineText = findViewById(R.id.promos_landing_wine);
        priceText = findViewById(R.id.promos_landing_price);
        progressView = findViewById(R.id.promos_landing_progress);
        // A missing extra yields 0, which is still sent to the price request as the string "0".
        long vintageId = getIntent().getLongExtra("vintage_id", 0);
        Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
        if (vintage != null && vintage.getLocal_wine() != null) {
            wineText.setText(vintage.getLocal_wine().getName() + (vintage.getYear() != null ? " " + vintage.getYear() : ""));
        }
        // Country and state come from the shared preferences with null as their default, so an
        // unset one goes to the request as null.
        ApiClient.getInstance().getService().getPriceAvailability(String.valueOf(vintageId), preferences.getString("pref_key_country", null),
                preferences.getString("pref_key_state", null)).enqueue(new PriceAvailabilityCallback(this, vintageId));
    }

    /** The load for the wine is over: its stored market price shows, when it has one. */
    public void onVintagePriceLoaded(long vintageId) {
        // The spinner is hidden before the store is checked, so it also goes away when no price is
        // stored.
        progressView.setVisibility(View.GONE);
        PriceAvailability availability = DaoProvider.getPriceAvailabilityDao().load(vintageId);
        if (availability != null && availability.getMarketPrice() != null && availability.getMarketPrice().getAmount() != null) {
            // Uses the default locale's currency pattern; a stored currency replaces only the
            // symbol and fraction digits, not the layout of the number.
            NumberFormat format = NumberFormat.getCurrencyInstance();
            if (availability.getCurrency() != null) {
                format.setCurrency(availability.getCurrency());
            }
            priceText.setText(format.format(availability.getMarketPrice().getAmount()));
        }
    }
}
